/*
 * Binds NoticeDetailActivity's title and content text views by id from the given root view after
 * the base binding, and nulls them on unbind. A missing id or a view that is not a TextView makes
 * the lookup throw. Unbinding twice throws because target is cleared on the first call.
 */
package com.jaltafen.nightreading.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.bqgread.project.R;

public class NoticeDetailActivity_ViewBinding extends Base2Activity_ViewBinding {
  private NoticeDetailActivity target;

  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;

    super.unbind();
  }
}
