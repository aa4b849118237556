/*
 * Declares the method a dependency component calls to inject a ReplyDialogFragment.
 */
package ng.jiji.app.pages.opinions.reply;

public interface ReplyDialogFragment_GeneratedInjector {
  void injectReplyDialogFragment(ReplyDialogFragment replyDialogFragment);
}
