/*
 * Provides the single member step for EditRalisAdPresenter: calling setupListeners, which hands
 * the presenter to its view.
 */
package com.dorrelix.location.function.school_guardian.edit_watch_address;

import dagger.MembersInjector;

/**
 * 此类用途: 设置手表增加电子围栏页 Presenter MembersInjector
 **/
public final class EditRalisAdPresenter_MembersInjector implements MembersInjector<EditRalisAdPresenter> {
	@Override
	public void injectMembers(EditRalisAdPresenter instance) {
		injectSetupListeners(instance);
	}
	
	public static MembersInjector<EditRalisAdPresenter> create() {
		return new EditRalisAdPresenter_MembersInjector();
	}
	
	/**
	 * Static, so the component and the factory can call it on an existing instance without
	 * building an injector.
	 */
	public static void injectSetupListeners(EditRalisAdPresenter instance) {
		instance.setupListeners();
	}
}
