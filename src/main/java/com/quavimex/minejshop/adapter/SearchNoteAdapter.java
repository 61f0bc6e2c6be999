/*
 * Fills the rows of a search-results list of notes and routes their taps. onCreateViewHolder
 * inflates one row per holder, and onBindViewHolder writes a note's author, date, title, up to
 * three images, topic labels, counts and like state into the recycled views. It resets each
 * visibility it may change, because a holder keeps whatever the previous note left. Tapping the
 * row opens the note detail screen, tapping the avatar opens the author's profile, and tapping the
 * like icon sends a praise request; its callback marks the bean as praised and rebinds the row.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.LookOthersInfoActivity;
import com.quavimex.minejshop.activity.NoteDetailActivity;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.SearchNoteEntity;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.DateFormatter;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.ImageLoader;
import com.quavimex.minejshop.util.IntentUtils;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxImageTool;

import java.util.List;

public class SearchNoteAdapter extends VLayoutBaseAdapter<SearchNoteEntity.DataBean> {

	/**
	 * Disposable of the latest praise request. It is passed into ApiRequest.praiseNote on the next
	 * tap and replaced by what that call returns. Only FavorClickListener writes it, and it is
	 * shared by all rows.
	 */
	io.reactivex.disposables.Disposable subscription;

	public SearchNoteAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
		super(context, layoutHelper);
	}

	/**
	 * Changes the width and height of the view's current layout params in place rather than
	 * assigning new params, so the view must already have params.
	 */
	private void setSquareSize(ImageView iv, int size) {
		ViewGroup.LayoutParams params = iv.getLayoutParams();
		params.width = size;
		params.height = size;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflated with the parent so the row gets layout params, but not attached; the
		// RecyclerView attaches the row itself.
		return new NoteViewHolder(inflater.inflate(R.layout.items_search_note, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		NoteViewHolder noteViewHolder = (NoteViewHolder) holder;

		//分割线
		View viewDivide = noteViewHolder.viewDivide;
		// Only the first row shows the top divider, and only the last row hides the bottom one.
		// With three notes, row 0 shows both, row 1 shows only the bottom, and row 2 shows
		// neither.
		if (position == 0) {
			viewDivide.setVisibility(View.VISIBLE);
		} else {
			viewDivide.setVisibility(View.GONE);
		}
		if (position == data.size() - 1) {
			noteViewHolder.viewDivideBottom.setVisibility(View.GONE);
		} else {
			noteViewHolder.viewDivideBottom.setVisibility(View.VISIBLE);
		}
		final SearchNoteEntity.DataBean dataBean = data.get(position);
		//头像
		String cportrait = dataBean.getCportrait();
		// A null or empty portrait falls back to the default head image, so a recycled holder does
		// not keep the previous author's photo.
		if (TextUtils.isEmpty(cportrait)) {
			noteViewHolder.mIvHead.setImageResource(R.mipmap.ic_default_head);
		} else {
			ImageLoader.loadHead(context, cportrait, noteViewHolder.mIvHead);
		}
		//名称
		noteViewHolder.mTvName.setText(dataBean.getCnicakname());
		//时间
		noteViewHolder.mTvDate.setText(DateFormatter.formatDateTime(dataBean.getCreate_time()));
		//标题
		noteViewHolder.mTvNoteTitle.setText(dataBean.getNote_title());

		//图片(类型0为多张图片，否则显示封面)
		int itemWidth = screenWidth - RxImageTool.dp2px(79);
		// The three image slots are squares sized from the screen width. If screenWidth is 1080
		// and dp2px(79) returns 237, itemWidth is 843 and each side is 281 px.
		setSquareSize(noteViewHolder.mIv01, itemWidth / 3);
		setSquareSize(noteViewHolder.mIv02, itemWidth / 3);
		setSquareSize(noteViewHolder.mIv03, itemWidth / 3);

		final int type = dataBean.getType();

		// 点赞点击状态
		if (dataBean.getIs_praise() == 1)// 已赞
		{
			noteViewHolder.ivFavor.setImageResource(R.mipmap.ic_fabulous_completed);
			// Disabling the icon for an already praised note stops further taps on it;
			// FavorClickListener also checks the same flag.
			noteViewHolder.ivFavor.setEnabled(false);
		} else {
			noteViewHolder.ivFavor.setImageResource(R.mipmap.ic_fabulous);
			noteViewHolder.ivFavor.setEnabled(true);
		}

		// Slots two and three are made visible first, because the branches below may hide them and
		// the holder may come from a note that hid them.
		noteViewHolder.mIv02.setVisibility(View.VISIBLE);
		noteViewHolder.mIv03.setVisibility(View.VISIBLE);
		// Type 0 reads a comma-separated image list; any other type shows only the cover in the
		// first slot.
		if (type == 0) {
			String imagesStr = dataBean.getImages();
			String[] photos = null;
			if (!TextUtils.isEmpty(imagesStr)) {
				// With a comma the split drops trailing empty entries, so one remaining entry shows
				// alone; more than three entries show only the first three.
				if (imagesStr.contains(",")) {
					photos = imagesStr.split(",");
				} else {
					// Without a comma, the whole string is treated as one image URL.
					ImageLoader.loadImage(context, imagesStr, noteViewHolder.mIv01);
					noteViewHolder.mIv02.setVisibility(View.INVISIBLE);
					noteViewHolder.mIv03.setVisibility(View.INVISIBLE);
				}
				// For example, "a.jpg,b.jpg" gives two entries, so slot two gets b.jpg and slot
				// three is hidden, while "a.jpg,b.jpg,c.jpg" fills all three slots.
				if (photos != null) {
					ImageLoader.loadImage(context, photos[0], noteViewHolder.mIv01);
					if (photos.length == 1) {
						noteViewHolder.mIv02.setVisibility(View.INVISIBLE);
						noteViewHolder.mIv03.setVisibility(View.INVISIBLE);
					} else {
						ImageLoader.loadImage(context, photos[1], noteViewHolder.mIv02);
					}
					if (photos.length == 2) {
						noteViewHolder.mIv03.setVisibility(View.INVISIBLE);
					} else if (photos.length == 3) {
						ImageLoader.loadImage(context, photos[2], noteViewHolder.mIv03);
					}
				}
			}
		} else {
			String videos = dataBean.getNotes_cover();
			// A null or empty cover skips loading, but slots two and three are still hidden below.
			if (!TextUtils.isEmpty(videos)) {
				ImageLoader.loadImage(context, videos, noteViewHolder.mIv01);
			}
			noteViewHolder.mIv02.setVisibility(View.INVISIBLE);
			noteViewHolder.mIv03.setVisibility(View.INVISIBLE);
		}

		//话题
		List<SearchNoteEntity.DataBean.TopicBean> topics = dataBean.getTopic();
		// A null topic list hides the whole label row. A non-null list, even an empty one, shows
		// the row, first hides all three labels, then reveals one per topic, at most three.
		if (topics != null) {
			noteViewHolder.mLlLabelRoot.setVisibility(View.VISIBLE);
			noteViewHolder.mTvLabel01.setVisibility(View.GONE);
			noteViewHolder.mTvLabel02.setVisibility(View.GONE);
			noteViewHolder.mTvLabel03.setVisibility(View.GONE);
			if (topics.size() > 0) {
				//隐藏再显示
				noteViewHolder.mTvLabel01.setVisibility(View.VISIBLE);
				noteViewHolder.mTvLabel01.setText(topics.get(0).getTopic_title());
				if (topics.size() > 1) {
					noteViewHolder.mTvLabel02.setVisibility(View.VISIBLE);
					noteViewHolder.mTvLabel02.setText(topics.get(1).getTopic_title());
				}
				if (topics.size() > 2) {
					noteViewHolder.mTvLabel03.setVisibility(View.VISIBLE);
					noteViewHolder.mTvLabel03.setText(topics.get(2).getTopic_title());
				}
			}
		} else {
			noteViewHolder.mLlLabelRoot.setVisibility(View.GONE);
		}

		// The counts go through String.valueOf because setText with an int would be read as a
		// string resource id.
		noteViewHolder.mTvContentCount.setText(String.valueOf(dataBean.getContent_count()));
		noteViewHolder.mTvFanlousCount.setText(String.valueOf(dataBean.getPraise_count()));

		// The bean is kept as the row's tag, so the listener reads the note bound at click time
		// rather than one captured when the listener was made.
		noteViewHolder.itemView.setTag(dataBean);
		noteViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchNoteEntity.DataBean bean = (SearchNoteEntity.DataBean) v.getTag();
				Bundle bundle = new Bundle();
				bundle.putInt("NOTE_ID", bean.getNote_id());
				bundle.putInt("NOTE_TYPE", bean.getType());
				RxActivityTool.skipActivity(context, NoteDetailActivity.class, bundle);
			}
		});

		// Stored as a keyed tag under the ivHead id, so it does not clash with the row's plain tag
		// set above.
		noteViewHolder.mIvHead.setTag(R.id.ivHead, dataBean);
		noteViewHolder.mIvHead.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SearchNoteEntity.DataBean bean = (SearchNoteEntity.DataBean) v.getTag(R.id.ivHead);
				Bundle bundle = new Bundle();
				bundle.putInt("PERSON_ID", bean.getClient_user_id());
				bundle.putInt("USER_TYPE", bean.getCusertype());
				RxActivityTool.skipActivity(context, LookOthersInfoActivity.class, bundle);
			}
		});

		// A new listener is made on each bind and carries this bean and the position the row had
		// at bind time.
		noteViewHolder.ivFavor.setOnClickListener(new FavorClickListener(this, dataBean, position));
	}

	/**
	 * Holder for one note row; its fields are filled by ButterKnife.bind from the row layout.
	 */
	class NoteViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_divide)
		View          viewDivide;
		@BindView(R.id.item_search_note_iv01)
		ImageView     mIv01;
		@BindView(R.id.item_search_note_iv02)
		ImageView     mIv02;
		@BindView(R.id.item_search_note_iv03)
		ImageView     mIv03;
		@BindView(R.id.view_divide_bottom)
		View          viewDivideBottom;
		@BindView(R.id.ivHead)
		ImageView     mIvHead;
		@BindView(R.id.tvName)
		TextView      mTvName;
		@BindView(R.id.tvDate)
		TextView      mTvDate;
		@BindView(R.id.tvNoteTitle)
		TextView      mTvNoteTitle;
		@BindView(R.id.tvContentCount)
		TextView      mTvContentCount;
		@BindView(R.id.tvFanlousCount)
		TextView      mTvFanlousCount;
		@BindView(R.id.llLabelRoot)
		LinearLayout  mLlLabelRoot;
		@BindView(R.id.tvLabel_01)
		TextView      mTvLabel01;
		@BindView(R.id.tvLabel_02)
		TextView      mTvLabel02;
		@BindView(R.id.tvLabel_03)
		TextView      mTvLabel03;
		@BindView(R.id.ivFavor)
		ImageView     ivFavor;

		public NoteViewHolder(View itemView) {
			super(itemView);
			// bind must run before the label calls below, since it assigns the fields they use.
			ButterKnife.bind(this, itemView);
			//标签默认隐藏
			mTvLabel01.setVisibility(View.GONE);
			mTvLabel02.setVisibility(View.GONE);
			mTvLabel03.setVisibility(View.GONE);
		}
	}

	/**
	 * Handles a tap on the like icon for one note, keeping the adapter, the bean and the bound
	 * position for the callback.
	 */
	static class FavorClickListener implements View.OnClickListener {
		final SearchNoteAdapter       adapter;
		final SearchNoteEntity.DataBean bean;
		final int                     position;

		FavorClickListener(SearchNoteAdapter adapter, SearchNoteEntity.DataBean bean, int position) {
			this.adapter = adapter;
			this.bean = bean;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// When checkLoginOrRedirect returns true, the tap stops here and no request is made.
			if (IntentUtils.checkLoginOrRedirect(adapter.context, 201)) {
				return;
			}

			// 未点赞的时候，才让点击
			if (bean.getIs_praise() != 1) {
				// The note id, token and current praise count are sent. The previous disposable
				// goes in and the returned one is stored back on the adapter, so taps on different
				// rows share this one field.
				adapter.subscription = ApiRequest.praiseNote(
						adapter.subscription,
						bean.getNote_id(), // 目标笔记ID
						adapter.token, // Token
						bean.getPraise_count(), // 点赞数
						new FavorCallback(this) // 回调
				);
			}
		}
	}

	/**
	 * Receives the result of a praise request and updates the tapped row.
	 */
	static class FavorCallback implements OnToggleListener {
		final FavorClickListener clickListener;

		FavorCallback(FavorClickListener clickListener) {
			this.clickListener = clickListener;
		}

		@Override
		public void onToggle(String msg, boolean state) {
			// Only success changes anything: the bean is marked praised and its bound position is
			// rebound, which shows the completed icon and disables it. A false state leaves the
			// row as it was.
			if (state) {
				clickListener.bean.setIs_praise(1);
				clickListener.adapter.notifyItemChanged(clickListener.position);
			}
		}
	}
}
