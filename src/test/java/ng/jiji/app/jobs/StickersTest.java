/*
 * Opens a seeded chat as a signed-in user and opens the sticker panel. It checks that the panel
 * offers the app's own stickers plus every sticker id listed in the backend's content. It then
 * scrolls to the last item, taps it, and looks through the room's messages in the backend store
 * for that sticker id. Both the expected count and the id sent are read from the store's content,
 * so the test follows whatever stickers the store holds.
 */
package ng.jiji.app.jobs;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ng.jiji.app.JijiActivity;
import ng.jiji.app.ProvidersFirstInstrumentation;
import ng.jiji.app.R;
import ng.jiji.app.ui.chat.ChatFragment;
import ng.jiji.app.ui.chats.ChatsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProvidersFirstInstrumentation.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class StickersTest {

    @BeforeClass
    public static void backend() {
        // before the app builds its HTTPS client, so that client trusts the stand-in
        JobsHost.backend();
    }

    @Test
    public void theStickerPanelOffersTheBackendsStickersAndOneIsSent() throws Exception {
        JijiActivity main = MoneyJobs.signedIn("bayo@example.com", "secret2");

        main.getRouter().open(ChatsFragment.Companion.makePageRequest());
        View root = main.getWindow().getDecorView();
        assertTrue("the seed chat is not listed", JobsHost.waitFor(() -> JobsHost.findText(root, "Can I inspect it tomorrow?") != null, 20));
        JobsHost.clickText(root, "Can I inspect it tomorrow?");
        assertTrue("the chat did not open", JobsHost.waitFor(() -> JobsHost.currentPage(main) instanceof ChatFragment
                && JobsHost.visibleTexts(root).contains("Yes, it is available."), 20));
        JobsHost.closeHints(root);
        View page = JobsHost.currentPage(main).requireView();
        JobsHost.tap(page.findViewById(R.id.ivSticker), "Stickers");

        // the app's own stickers, then the backend's
        int own = 20;
        // Gson reads the ids array of the first entry in the content's stickers array; these are
        // the items expected after the app's own 20.
        String[] ids = new com.google.gson.Gson().fromJson(JobsHost.backend().store().content.getAsJsonArray("stickers")
                .get(0).getAsJsonObject().get("ids"), String[].class);
        RecyclerView stickers = page.findViewById(R.id.rvStickers);
        // With, say, 5 ids from the backend the adapter must report 25 items; the panel must also
        // be shown, so a hidden panel fails even with the right count.
        boolean offered = JobsHost.waitFor(() -> stickers.isShown() && stickers.getAdapter().getItemCount() == own + ids.length, 20);
        assertTrue("the backend's stickers are not offered", offered);

        // The app's own stickers come first, so the last position holds the final backend id,
        // which is the one the check below expects in the room.
        int last = stickers.getAdapter().getItemCount() - 1;
        stickers.scrollToPosition(last);
        // A view holder exists only for a position that has been laid out, so it is awaited after
        // the scroll before its sticker view is tapped.
        assertTrue("the last sticker is not shown", JobsHost.waitFor(() -> stickers.findViewHolderForAdapterPosition(last) != null, 10));
        JobsHost.tap(stickers.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.sticker), "the last sticker");
        assertTrue("the sticker did not reach the backend", JobsHost.waitFor(() -> roomHasSticker(501, ids[ids.length - 1]), 20));
    }

    /**
     * Scans the room's messages for one whose sticker_id equals the id, skipping messages without
     * that field; a room missing from the store makes room null and the loop throw instead of
     * returning false.
     */
    private static boolean roomHasSticker(long roomId, String stickerId) {
        JsonObject room = JobsHost.backend().store().rooms.get(roomId);
        for (JsonElement m : room.getAsJsonArray("messages")) {
            if (m.getAsJsonObject().has("sticker_id") && stickerId.equals(m.getAsJsonObject().get("sticker_id").getAsString())) return true;
        }
        return false;
    }
}
