/*
 * Dagger factory that builds an AudioWaveFormsClient from a Context provider.
 */
package ng.jiji.app.client;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AudioWaveFormsClient_Factory implements Factory<AudioWaveFormsClient> {
  private final Provider<Context> contextProvider;

  public AudioWaveFormsClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AudioWaveFormsClient get() {
    // The Context provider is read on each call, and every call constructs a new client.
    return newInstance(contextProvider.get());
  }

  public static AudioWaveFormsClient_Factory create(Provider<Context> contextProvider) {
    return new AudioWaveFormsClient_Factory(contextProvider);
  }

  public static AudioWaveFormsClient newInstance(Context context) {
    return new AudioWaveFormsClient(context);
  }
}
