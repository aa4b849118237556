/*
 * Fills three fields of a ChatFragment that already exists. injectMembers resolves each stored
 * provider once and passes the value to a static inject method that assigns the field. These are
 * the same fields ChatDialogFragment receives, without the keyboard helper.
 */
package ng.jiji.app.ui.chat;

import dagger.MembersInjector;

import javax.inject.Provider;

import ng.jiji.app.helper.AudioRecorder;
import ng.jiji.app.provider.GsonProvider;
import ng.jiji.app.ui.chat.stickers.StickerLoader;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<AudioRecorder> audioRecorderProvider;

  private final Provider<StickerLoader> stickerLoaderProvider;

  private final Provider<GsonProvider> gsonProvider;

  public ChatFragment_MembersInjector(Provider<AudioRecorder> audioRecorderProvider,
      Provider<StickerLoader> stickerLoaderProvider, Provider<GsonProvider> gsonProvider) {
    this.audioRecorderProvider = audioRecorderProvider;
    this.stickerLoaderProvider = stickerLoaderProvider;
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<AudioRecorder> audioRecorderProvider, Provider<StickerLoader> stickerLoaderProvider,
      Provider<GsonProvider> gsonProvider) {
    return new ChatFragment_MembersInjector(audioRecorderProvider, stickerLoaderProvider, gsonProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // Each call resolves the providers again in field order, so injecting twice may replace
    // earlier instances.
    injectAudioRecorder(instance, audioRecorderProvider.get());
    injectStickerLoader(instance, stickerLoaderProvider.get());
    injectGsonProvider(instance, gsonProvider.get());
  }

  public static void injectAudioRecorder(ChatFragment instance, AudioRecorder audioRecorder) {
    // The field is assigned directly, so it must not be private; null is stored as given.
    instance.audioRecorder = audioRecorder;
  }

  public static void injectStickerLoader(ChatFragment instance, StickerLoader stickerLoader) {
    instance.stickerLoader = stickerLoader;
  }

  public static void injectGsonProvider(ChatFragment instance, GsonProvider gsonProvider) {
    // The argument is the GsonProvider value, not a javax.inject.Provider, even though the field
    // and parameter are named gsonProvider.
    instance.gsonProvider = gsonProvider;
  }
}
