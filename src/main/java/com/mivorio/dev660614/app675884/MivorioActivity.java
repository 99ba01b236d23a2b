package com.mivorio.dev660614.app675884;

import android.content.Context;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the layout, shows the Up arrow on screens that are not the root,
 * runs the ad gate and adds the About item.
 */
public abstract class MivorioActivity extends AppCompatActivity {
    static class AdTypeChecker {
        /**
         * Whether the given type is the app's ad type setting.
         */
        boolean hasAdType(Context context, String type) {
            return type.equals(context.getString(R.string.ad_type));
        }
    }

    /**
     * Class names of the app's screens, relative to the package.
     */
    public abstract String[] getActivityClasses();

    protected abstract void setContentLayout();

    protected boolean isRootActivity() {
        return false;
    }

    protected boolean isContentActivity() {
        return false;
    }

    protected boolean isAdFree() {
        return false;
    }

    /**
     * The ad gate that a screen passes before its content; true lets it through.
     */
    protected boolean checkGate() {
        return true;
    }

    protected void initLayout() {
        setContentLayout();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && !isRootActivity()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Screens that are not ad-free pass the ad gate first.
     */
    protected void initializeActivity() {
        if (!isAdFree()) {
            checkGate();
        }
        initLayout();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.about, Menu.NONE, R.string.about);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }
}
