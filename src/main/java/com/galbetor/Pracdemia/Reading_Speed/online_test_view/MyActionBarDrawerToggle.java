/*
 * Subclasses the support-library drawer toggle and keeps the host activity in a field. Its four
 * drawer callbacks for opening, closing, sliding and state changes are overridden with empty
 * bodies. None of them calls the base class.
 */
package com.galbetor.Pracdemia.Reading_Speed.online_test_view;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

public class MyActionBarDrawerToggle extends ActionBarDrawerToggle {



    /**
     * Both constructors set this to the activity they receive.
     */
    Activity mActivity;

    public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
    }

    /**
     * Same as the constructor above, except that the toolbar is also passed to the base class.
     */
    public MyActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        super(activity, drawerLayout, toolbar, openDrawerContentDescRes, closeDrawerContentDescRes);
        mActivity = activity;
    }







    /**
     * These overrides have empty bodies, so the base toggle's handling of each drawer event does
     * not run.
     */
    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

}
