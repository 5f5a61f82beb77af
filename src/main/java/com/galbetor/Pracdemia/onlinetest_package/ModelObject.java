package com.galbetor.Pracdemia.onlinetest_package;

/**
 * The pages of CustomPagerAdapter, in order: each names the layout shown on the page and the
 * string used as its title. No screen shows that adapter, so no page has been defined yet.
 */
public enum ModelObject {
    ;

    private int mTitleResId;
    private int mLayoutResId;

    ModelObject(int titleResId, int layoutResId) {
        mTitleResId = titleResId;
        mLayoutResId = layoutResId;
    }

    public int getTitleResId() {
        return mTitleResId;
    }

    public int getLayoutResId() {
        return mLayoutResId;
    }
}
