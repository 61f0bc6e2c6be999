/*
 * Fills the rows of a topic search-results list and reports row taps. Each bind sets the dividers
 * by position, loads the topic cover, and writes the title with a leading "#" plus a notes and
 * fans line. It also tags the row with its position, so a tap forwards that position to the
 * listener set through setClickListener.
 */
package com.quavimex.minejshop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.adapter.base.VLayoutBaseAdapter;
import com.quavimex.minejshop.entity.request.SearchTopicEntity;
import com.quavimex.minejshop.listener.OnCancelListener;
import com.quavimex.minejshop.util.ImageLoader;

/**
 * 功能:话题适配器
 */
public class SearchTopicAdapter extends VLayoutBaseAdapter<SearchTopicEntity.DataBean> {
	/**
	 * Optional; while it is null, row taps do nothing.
	 */
	private OnCancelListener clickListener;

	public SearchTopicAdapter(Context context, com.alibaba.android.vlayout.LayoutHelper layoutHelper) {
		super(context, layoutHelper);
	}

	public void setClickListener(OnCancelListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new TopicViewHolder(inflater.inflate(R.layout.items_serch_topic, parent, false));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		TopicViewHolder topicViewHolder = (TopicViewHolder) holder;

		//处理分割线
		if (position != 0) {
			topicViewHolder.vDivideTop.setVisibility(View.GONE);
		} else {
			topicViewHolder.vDivideTop.setVisibility(View.VISIBLE);
		}
		if (position == data.size() - 1) {
			topicViewHolder.VDivideBottom.setVisibility(View.GONE);
		} else {
			topicViewHolder.VDivideBottom.setVisibility(View.VISIBLE);
		}

		SearchTopicEntity.DataBean bean = data.get(position);

		// Only a null cover skips loading; an empty string is still passed to the loader.
		if (bean.getCover() != null) {
			ImageLoader.loadImage(context, bean.getCover(), topicViewHolder.ivSearChTopicImage);
		}
		topicViewHolder.tvSearChTopicTitle.setText("#" + bean.getTopic_title());
		// For 12 notes and 5 fans, the line reads "笔记·12 粉丝·5".
		topicViewHolder.tvSearChTopicBjFs.setText("笔记·" + bean.getNotes_count() + " 粉丝·" + bean.getFans_count());

		// The position is boxed into the tag and unboxed by the click handler, so the listener
		// receives the index the row had at bind time.
		topicViewHolder.itemView.setTag(position);
		topicViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int positon = (int) v.getTag();
				if (clickListener != null) {
					clickListener.onCancel(positon);
				}
			}
		});
	}

	/**
	 * Holder for one topic row; its fields are filled by ButterKnife.bind from the row layout.
	 */
	class TopicViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.view_divide_bottom)
		View      VDivideBottom;
		@BindView(R.id.view_divide_top)
		View      vDivideTop;
		@BindView(R.id.ivSearChTopicImage)
		ImageView ivSearChTopicImage;
		@BindView(R.id.tvSearChTopicTitle)
		TextView  tvSearChTopicTitle;
		@BindView(R.id.tvSearChTopicBjFs)
		TextView  tvSearChTopicBjFs;

		public TopicViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
