package com.lk.chatlibrary.activities.photopicker;

import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPickerActivity_MembersInjector implements MembersInjector<PhotoPickerActivity> {
  private final Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider;

  private final Provider<Picasso> picassoProvider;

  public PhotoPickerActivity_MembersInjector(
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<Picasso> picassoProvider) {
    this.lifecycleProvider = lifecycleProvider;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<PhotoPickerActivity> create(
      Provider<LifecycleProvider<ActivityEvent>> lifecycleProvider,
      Provider<Picasso> picassoProvider) {
    return new PhotoPickerActivity_MembersInjector(lifecycleProvider, picassoProvider);
  }

  @Override
  public void injectMembers(PhotoPickerActivity instance) {
    injectLifecycleProvider(instance, lifecycleProvider.get());
    injectPicasso(instance, picassoProvider.get());
  }

  public static void injectLifecycleProvider(PhotoPickerActivity instance,
      LifecycleProvider<ActivityEvent> lifecycleProvider) {
    instance.lifecycleProvider = lifecycleProvider;
  }

  public static void injectPicasso(PhotoPickerActivity instance, Picasso picasso) {
    instance.picasso = picasso;
  }
}
