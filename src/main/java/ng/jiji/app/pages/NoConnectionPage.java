/*
 * Page shown on a connection error. It sets its own layout, shows only a title in the top bar with
 * the connection error string, and lets the user tap an image to have the router refresh the
 * current page.
 */
package ng.jiji.app.pages;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.util.Set;

import ng.jiji.app.R;
import ng.jiji.app.common.page.base.view.BasePage;
import ng.jiji.utils.collections.Sets;

public class NoConnectionPage extends BasePage {

    public NoConnectionPage() {
        layout = R.layout.noconnection_fragment;
    }

    @Override
    public String getPageName() {
        return "NoConnection";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ImageView refreshButton = view.findViewById(R.id.image);
        // The image may be missing from the layout; the check skips the listener instead of
        // failing.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(clickedView -> getRouter().refreshPage());
        }
    }

    @Override
    protected Set<Integer> getTopBarButtons() {
        // The title is the only top bar element shown on this page.
        return Sets.newHashSet(R.id.title);
    }

    @Override
    protected CharSequence getTitle() {
        return getString(R.string.connection_error);
    }
}
