package com.dorrelix.mine.function.msg;

import com.dorrelix.mine.function.msg.base.MsgRxHelper;
import com.dorrelix.mine.function.msg.notice.NoticePresenter;
import com.dorrelix.mine.function.msg.notice.NoticePresenter_Factory;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.MineNetModule_ProvidesMineNetApiFactory;
import com.lk.baselibrary.dagger.AppComponent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
final class DaggerMsgComponent implements MsgComponent {
  private final MsgModule msgModule;

  private final MineNetModule mineNetModule;

  private final AppComponent appComponent;

  private DaggerMsgComponent(MsgModule msgModuleParam, MineNetModule mineNetModuleParam,
      AppComponent appComponentParam) {
    this.msgModule = msgModuleParam;
    this.mineNetModule = mineNetModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MineNetApi mineNetApi() {
    return MineNetModule_ProvidesMineNetApiFactory.providesMineNetApi(
        mineNetModule, Preconditions.checkNotNullFromComponent(appComponent.provideRetrofit()));
  }

  @Override
  public MsgPresenter msgPresenter() {
    return injectMsgPresenter(MsgPresenter_Factory.newInstance(
        MsgModule_ProvidesMsgViewFactory.providesMsgView(msgModule),
        mineNetApi(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache())));
  }

  @Override
  public NoticePresenter noticePresenter() {
    return NoticePresenter_Factory.newInstance(
        MsgModule_ProvidesNoticeViewFactory.providesNoticeView(msgModule),
        MsgModule_ProvidesLifecycleProviderFactory.providesLifecycleProvider(msgModule),
        mineNetApi(),
        Preconditions.checkNotNullFromComponent(appComponent.getDataCache()),
        new MsgRxHelper<FragmentEvent>());
  }

  private MsgPresenter injectMsgPresenter(MsgPresenter instance) {
    MsgPresenter_MembersInjector.injectSetupListener(instance);
    return instance;
  }

  static final class Builder {
    private MsgModule msgModule;

    private MineNetModule mineNetModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder msgModule(MsgModule msgModule) {
      this.msgModule = Preconditions.checkNotNull(msgModule);
      return this;
    }

    public Builder mineNetModule(MineNetModule mineNetModule) {
      this.mineNetModule = Preconditions.checkNotNull(mineNetModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MsgComponent build() {
      Preconditions.checkBuilderRequirement(msgModule, MsgModule.class);
      if (mineNetModule == null) {
        this.mineNetModule = new MineNetModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMsgComponent(msgModule, mineNetModule, appComponent);
    }
  }
}
