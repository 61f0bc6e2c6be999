/*
 * Lets the user pick tags in one of two modes, chosen by the REQUEST_CODE extra: 9001 picks note
 * topics, and any other value picks work labels. initView sets the mode, the title texts and any
 * tags passed in, initEvent wires the refresh, tag-click and tag-editor listeners, and a pull
 * refresh calls loadLabels to fetch the hot list for the mode and show it in the flow layout.
 * Tapping a hot item, or returning from the topic search screen, adds its text to the tag editor.
 * In topic mode the editor's add and delete callbacks keep topicIds in step, and the done button
 * returns the joined tags and the topic ids.
 */
package com.quavimex.minejshop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavimex.minejshop.R;
import com.quavimex.minejshop.activity.base.BaseActivity;
import com.quavimex.minejshop.adapter.TopicTagAdapter;
import com.quavimex.minejshop.adapter.WorkLabelTagAdapter;
import com.quavimex.minejshop.listener.OnToggleListener;
import com.quavimex.minejshop.util.ApiRequest;
import com.quavimex.minejshop.util.CommonUtils;
import com.quavimex.minejshop.util.ViewHelper;
import com.quavimex.minejshop.entity.request.FinderRecommendTopicEntity;
import com.quavimex.minejshop.entity.request.SearchTopicEntity;
import com.quavimex.minejshop.entity.request.WorkLabelEntity;
import com.quavimex.minejshop.view.EditTagsView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.vondear.rxtools.RxActivityTool;
import com.vondear.rxtools.RxKeyboardTool;
import com.zhouyou.http.model.HttpParams;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AddLabelActivity extends BaseActivity {

  @BindView(R.id.toolbar_tvTitle) TextView mTvTitle;
  @BindView(R.id.toolbar_rightTitle) TextView rightTitle;
  @BindView(R.id.etLabel) EditTagsView mEtLabel;
  @BindView(R.id.tfHotLabel) TagFlowLayout mTFLLayout;
  @BindView(R.id.tv_label_or_topic_name) TextView mTvLabelOrTopicName;
  @BindView(R.id.refreshLayout) TwinklingRefreshLayout mRefreshLayout;
  @BindView(R.id.llSearchTopicRoot) LinearLayout mLlSearchTopicRoot;
  private Unbinder unbinder;
  /**
   * Held so a pending request can be cancelled on reload and on destroy.
   */
  private Disposable requestDisposable;
  private List<WorkLabelEntity.DataBean> workLabels;
  private WorkLabelEntity.DataBean selectedLabel;
  private int requestCode = -1;
  /**
   * Topic ids kept alongside the editor's tags in topic mode; in label mode it stays null and is
   * returned as null.
   */
  private ArrayList<String> topicIds = null;
  private List<FinderRecommendTopicEntity.DataBean> recommendTopics;
  /**
   * Set just before a topic tag is added so onTagAdded can read its id.
   */
  private FinderRecommendTopicEntity.DataBean selectedTopic;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_works_label);
    unbinder = ButterKnife.bind(this);
    initView();
    initEvent();

  }

  private void initEvent() {

    mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        loadLabels();
      }
    });
    // The position indexes the list the current adapter was built from; clicks are ignored until
    // loadLabels has filled that list.
    mTFLLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
      @Override
      public boolean onTagClick(View view, int position, FlowLayout parent) {

        if (requestCode == 9001) {
          if (recommendTopics == null) {
            return true;
          }
          selectedTopic = recommendTopics.get(position);
          List<String> selectedTopics = mEtLabel.getTags();
          // Matching by text skips an item already in the editor, so its id is not appended twice.
          for (String labelStr : selectedTopics) {
            if (labelStr.equals(selectedTopic.getTopic_title())) {
              return true;
            }
          }

          mEtLabel.addTag(selectedTopic.getTopic_title());

        } else {

          if (workLabels == null) {
            return true;
          }
          selectedLabel = workLabels.get(position);
          List<String> selectedLabels = mEtLabel.getTags();
          for (String labelStr : selectedLabels) {
            if (labelStr.equals(selectedLabel.getMark())) {
              return true;
            }
          }
          mEtLabel.addTag(selectedLabel.getMark());
        }

        return true;
      }
    });

    mEtLabel.setTagListener(new EditTagsView.TagListener() {
      @Override
      public void onTagAdded(String tag) {
        // Appends the id of selectedTopic, so every path that adds a topic tag sets that field
        // first. Tags set in initView arrive before this listener exists and add no ids; their ids
        // come from the TOPIC_ID extra instead.
        if (requestCode == 9001) {
          topicIds.add(String.valueOf(selectedTopic.getTopic_id()));
        }
      }

      @Override
      public void onTagEvent(TagEvent event) {
        if(event==TagEvent.COUNT_MAX){
          showToast("可添加标签数已达上限");
        }
      }
    });

    mEtLabel.setOnTagDeleteListener(new EditTagsView.TagDeleteListener() {
      @Override
      public void onTagDelete() {
        // Drops the most recently appended id; an empty list is left alone.
        if (requestCode == 9001) {
          if (topicIds.size() != 0) {
            topicIds.remove(topicIds.size() - 1);
          }
        }
      }
    });

  }

  private void initView() {
    rightTitle.setText("完成");
    mRefreshLayout.setHeaderView(ViewHelper.createProgressHeader(activityRef));
    // Shows the progress header; the fetch itself runs from the refresh listener set in initEvent.
    mRefreshLayout.startRefresh();
    Bundle extras = getIntent().getExtras();
    // Any value other than 9001, including the missing-value default of -1, selects label mode.
    requestCode = extras.getInt("REQUEST_CODE", -1);
    if (requestCode == 9001) {
      mTvTitle.setText("添加笔记话题");
      mTvLabelOrTopicName.setText("热门话题");
      topicIds = getIntent().getStringArrayListExtra("TOPIC_ID");
      mLlSearchTopicRoot.setVisibility(View.VISIBLE);
      mEtLabel.setKeyInput(false);
    } else {
      mTvTitle.setText("添加作品标签");
      mTvLabelOrTopicName.setText("热门标签");
      mLlSearchTopicRoot.setVisibility(View.GONE);

    }

    String labelStr = extras.getString("LABEL");
    if (!TextUtils.isEmpty(labelStr)) {
      // Example: "a,b" becomes two tags, a and b, while "a" is added as one tag; null or empty
      // adds nothing.
      if (labelStr.contains(",")) {
        String[] labelArr = labelStr.split(",");
        mEtLabel.setTags(Arrays.asList(labelArr));
      } else {
        mEtLabel.addTag(labelStr);
      }
    }

  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a search result (result code 8001) in topic mode is used. Its bean is copied into the
    // recommend-topic type so onTagAdded can read the id from selectedTopic.
    if (data!=null&&resultCode == 8001&&this.requestCode== 9001) {
      SearchTopicEntity.DataBean bean = (SearchTopicEntity.DataBean) data.getSerializableExtra("ENTITY");
      FinderRecommendTopicEntity.DataBean newDataBean = new FinderRecommendTopicEntity.DataBean();
      newDataBean.setTopic_title(bean.getTopic_title());
      newDataBean.setTopic_id(bean.getTopic_id());
      selectedTopic = null;
      selectedTopic = newDataBean;
      mEtLabel.addTag(bean.getTopic_title());
    }

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels a pending fetch so its callback cannot run against views that unbind is about to
    // clear.
    ApiRequest.dispose(requestDisposable);
    selectedLabel = null;
    workLabels = null;
    if (unbinder != null) {
      unbinder.unbind();

    }
  }

  @OnClick({R.id.toolbar_ivBack, R.id.toolbar_rightTitle, R.id.llSearchTopicRoot})
  public void onViewClicked(View view) {
    RxKeyboardTool.hideSoftInput(activityRef);
    switch (view.getId()) {
      case R.id.toolbar_ivBack:
        finish();
        break;
      case R.id.llSearchTopicRoot:
        // More than two tags, that is three or more, blocks the search screen.
        boolean b = mEtLabel.getTags().size() > 2;
        CommonUtils.showToastIfTrue(b, "可添加标签数量已达上限");
        if (b) {
          return;
        }
        RxActivityTool.skipActivityForResult(activityRef, SearchTopicActivity.class, 8001);
        break;
      case R.id.toolbar_rightTitle:
        List<String> tags = mEtLabel.getTags();
        String result = "";
        // Joins the tags with commas and no trailing comma: [a, b, c] gives "a,b,c", and no tags
        // gives an empty string.
        for (int i = 0; i < tags.size(); i++) {
          result += i == tags.size() - 1 ? tags.get(i) : tags.get(i) + ",";
        }
        Bundle bundle = new Bundle();
        bundle.putString("LABEL", result);
        bundle.putStringArrayList("TOPIC_ID", topicIds);
        // Passes LABEL and TOPIC_ID along with the request code this screen was opened with.
        RxActivityTool.skipActivityAndFinish(activityRef, bundle, requestCode);
        break;
    }
  }

  private void loadLabels() {
    HttpParams params = new HttpParams();
    String url;
    // Any previous request is cancelled before a new one starts, so only the latest response
    // updates the list.
    ApiRequest.dispose(requestDisposable);
    if (requestCode == 9001) {
      url = "discover_topic";
    } else {
      url = "store_hot_mark";
    }
    ApiRequest.dispose(requestDisposable);
    ApiRequest apiRequest = getRequestManager();
    apiRequest.setCallback(new OnToggleListener() {
      @Override
      public void onToggle(String response, boolean success) {
        // The spinner stops on every response, whether it succeeded or not.
        AddLabelActivity.this.mRefreshLayout.finishRefreshing();
        if (success) {

          // Pull refresh is turned off as soon as a response succeeds, before the body is parsed.
          AddLabelActivity.this.mRefreshLayout.setEnableRefresh(false);
          TagAdapter adapter;
          if (requestCode == 9001) {
            FinderRecommendTopicEntity entity = CommonUtils.fromJsonClass(response, FinderRecommendTopicEntity.class);
            if(entity==null){
              return;
            }
            // Code 8 is the success code in these bodies; any other code shows the server's
            // message and leaves the old adapter in place.
            if (entity.getCode() != 8) {
              showToast(entity.getClientMessage());
              return;
            }
            recommendTopics = entity.getData();
            adapter = new TopicTagAdapter(recommendTopics, activityRef);
          } else {

            WorkLabelEntity entity = CommonUtils.fromJsonClass(response, WorkLabelEntity.class);
            if(entity==null){
              return;
            }
            if (entity.getCode() != 8) {
              showToast(entity.getClientMessage());
              return;
            }
            workLabels = entity.getData();
            adapter = new WorkLabelTagAdapter(workLabels, activityRef);
          }

          AddLabelActivity.this.mTFLLayout.setAdapter(adapter);
        } else {
          showToast(response);
        }
      }
    });
    requestDisposable = apiRequest.request(params, url);

  }
}
