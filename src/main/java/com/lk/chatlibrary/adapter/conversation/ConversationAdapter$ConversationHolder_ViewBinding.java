/*
 * Attaches the nine views of a conversation row layout to the matching fields of
 * ConversationHolder, looking each one up by id inside the given row view. unbind sets every field
 * back to null, and it can run only once per binding.
 */
package com.lk.chatlibrary.adapter.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lk.baselibrary.customview.CircleImageView;
import com.lk.chatlibrary.R;

public class ConversationAdapter$ConversationHolder_ViewBinding implements Unbinder {
  private ConversationAdapter.ConversationHolder target;

  public ConversationAdapter$ConversationHolder_ViewBinding(ConversationAdapter.ConversationHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing from source
    // or the view is of the wrong type.
    target.signleAvatorCIv = Utils.findRequiredViewAsType(source, R.id.civ_single_chat_avatar, "field 'signleAvatorCIv'", CircleImageView.class);
    // The group avatar container is held as a plain View, because the adapter only toggles its
    // visibility.
    target.groupAvatar = Utils.findRequiredView(source, R.id.cl_group_avator, "field 'groupAvatar'");
    // The four tiles of the group avatar, filled in order by the adapter's bindGroupAvatar.
    target.ivAvator1 = Utils.findRequiredViewAsType(source, R.id.iv_avator1, "field 'ivAvator1'", CircleImageView.class);
    target.ivAvator2 = Utils.findRequiredViewAsType(source, R.id.iv_avator2, "field 'ivAvator2'", CircleImageView.class);
    target.ivAvator3 = Utils.findRequiredViewAsType(source, R.id.iv_avator3, "field 'ivAvator3'", CircleImageView.class);
    target.ivAvator4 = Utils.findRequiredViewAsType(source, R.id.iv_avator4, "field 'ivAvator4'", CircleImageView.class);
    target.tvSingleConversationName = Utils.findRequiredViewAsType(source, R.id.tv_signle_conversation_name, "field 'tvSingleConversationName'", TextView.class);
    target.tvLastMsg = Utils.findRequiredViewAsType(source, R.id.tv_last_msg, "field 'tvLastMsg'", TextView.class);
    target.tvUnRead = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnRead'", TextView.class);
  }

  @Override
  public void unbind() {
    ConversationAdapter.ConversationHolder target = this.target;
    // A second call fails because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.signleAvatorCIv = null;
    target.groupAvatar = null;
    target.ivAvator1 = null;
    target.ivAvator2 = null;
    target.ivAvator3 = null;
    target.ivAvator4 = null;
    target.tvSingleConversationName = null;
    target.tvLastMsg = null;
    target.tvUnRead = null;
  }
}
