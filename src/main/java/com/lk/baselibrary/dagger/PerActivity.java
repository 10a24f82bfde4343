package com.lk.baselibrary.dagger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 与 Activity 同生命周期的作用域。
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
