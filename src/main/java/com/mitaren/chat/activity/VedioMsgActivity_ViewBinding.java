/*
 * Wires the views of the VedioMsgActivity layout into that activity's fields, and sends clicks on
 * five of them to its single onViewClicked method; unbind reverses both steps. The constructor
 * looks up each view by id under a source view, which is the window's decor view by default, and
 * casts it to the field's type. For each clickable view it also keeps its own reference, so that
 * unbind can clear the listener after the activity's fields are gone. A binding can be cleared
 * only once.
 */
package com.mitaren.chat.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitaren.chat.R;
import com.mitaren.chat.activity.vedio.widget.DoubleLikeView;
import com.mitaren.chat.activity.vedio.widget.LikeView;
import com.mitaren.chat.activity.vedio.widget.SampleCoverVideo;

public class VedioMsgActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is also the
   * sign that the bindings were already cleared.
   */
  private VedioMsgActivity target;

  /**
   * Each of these five held views is a second reference to a clickable view, kept apart from the
   * activity's field so that unbind can still reach it after nulling target's fields.
   */
  private View iv_back1View;

  private View lvIconView;

  private View plImageView;

  private View shareImgView;

  private View gzTvView;

  @UiThread
  public VedioMsgActivity_ViewBinding(VedioMsgActivity target) {
    // The lookups start from the whole window's decor view, so the activity's content view must
    // already be set when this runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioMsgActivity_ViewBinding(final VedioMsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is not under source, so a layout
    // without iv_back1 stops binding here instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back1, "field 'iv_back1' and method 'onViewClicked'");
    target.iv_back1 = Utils.castView(view, R.id.iv_back1, "field 'iv_back1'", ImageView.class);
    iv_back1View = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once; all five clickable views share that one handler, which must tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.author_header = Utils.findRequiredViewAsType(source, R.id.author_header, "field 'author_header'", ImageView.class);
    target.author_name = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'author_name'", TextView.class);
    target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SampleCoverVideo.class);
    target.imgPlay = Utils.findRequiredViewAsType(source, R.id.img_play, "field 'imgPlay'", ImageView.class);
    // like is only looked up and gets no listener here; the tappable like control is lv_icon,
    // bound next.
    target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", DoubleLikeView.class);
    view = Utils.findRequiredView(source, R.id.lv_icon, "field 'likeView' and method 'onViewClicked'");
    target.likeView = Utils.castView(view, R.id.lv_icon, "field 'likeView'", LikeView.class);
    lvIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.give_a_like_num = Utils.findRequiredViewAsType(source, R.id.give_a_like_num, "field 'give_a_like_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plImage, "field 'plImage' and method 'onViewClicked'");
    target.plImage = Utils.castView(view, R.id.plImage, "field 'plImage'", ImageView.class);
    plImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pl_num = Utils.findRequiredViewAsType(source, R.id.pl_num, "field 'pl_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shareImg, "field 'shareImg' and method 'onViewClicked'");
    target.shareImg = Utils.castView(view, R.id.shareImg, "field 'shareImg'", ImageView.class);
    shareImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shareTv = Utils.findRequiredViewAsType(source, R.id.shareTv, "field 'shareTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gzTv, "field 'gzTv' and method 'onViewClicked'");
    target.gzTv = Utils.castView(view, R.id.gzTv, "field 'gzTv'", TextView.class);
    gzTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioMsgActivity target = this.target;
    // Unbinding a second time finds target already null and throws, so the owner must call unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its view references; the five held views are
    // still reachable through this object until the end of the method.
    target.iv_back1 = null;
    target.author_header = null;
    target.author_name = null;
    target.item_title = null;
    target.videoView = null;
    target.imgPlay = null;
    target.like = null;
    target.likeView = null;
    target.give_a_like_num = null;
    target.plImage = null;
    target.pl_num = null;
    target.shareImg = null;
    target.shareTv = null;
    target.gzTv = null;

    // Removing each listener breaks the path from the view, through the anonymous listener, back
    // to the activity, and then the held reference is dropped too.
    iv_back1View.setOnClickListener(null);
    iv_back1View = null;
    lvIconView.setOnClickListener(null);
    lvIconView = null;
    plImageView.setOnClickListener(null);
    plImageView = null;
    shareImgView.setOnClickListener(null);
    shareImgView = null;
    gzTvView.setOnClickListener(null);
    gzTvView = null;
  }
}
