/*
 * Lets the user page through an ad's photos full screen, delete them, or rotate them on the
 * server, then returns the edited list to the caller. Images arrive as a JSON array string extra
 * and, if anything changed, go back under the same key as the result. A ViewPager with the inner
 * EditImageAdapter holds the list, and each page change refreshes the counter title and toolbar
 * and leaves rotate mode. Delete and rotate call the app API, show progress while waiting and
 * update the adapter on success, which marks the list changed so that finishEditing returns
 * RESULT_OK.
 */
package ng.jiji.app.windows.image;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ng.jiji.app.JijiApp;
import ng.jiji.app.ProgressActivity;
import ng.jiji.app.R;
import ng.jiji.app.ui.video.you_tube.YouTubeActivity;
import ng.jiji.app.views.fluentsnackbar.InstantMessageManager;
import ng.jiji.bl_entities.ad.image.AdImageInfo;
import ng.jiji.bl_entities.ad.image.CTAData;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;

import org.json.JSONArray;

public class ImageEditActivity extends ProgressActivity implements View.OnClickListener {

    /**
     * The images key carries both the input list and the result list.
     */
    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_CATEGORY_ID = "category_id";

    private View toolbar, footer;
    private TextView tvTitle;
    private ViewPager pager;

    private TextView mToolRotate, mToolSetMain;

    private AppCompatImageView ivRotateLeft, ivRotateRight;

    private EditImageAdapter adapter;
    private InstantMessageManager instantMessageManager;

    /**
     * Passed unchanged to the rotate request; it is 0 when the extra is absent.
     */
    private int categoryId;

    /**
     * Each image is serialized with asJSON into one JSON array string, the same form that
     * parseImages reads and saveAsJSON writes back.
     */
    @NonNull
    public static Intent createIntent(Context context, List<AdImageInfo> images, int startPosition, int categoryId) {

        Intent intent = new Intent(context, ImageEditActivity.class);
        JSONArray ar = new JSONArray();
        for (AdImageInfo image : images) {
            ar.put(image.asJSON());
        }
        intent.putExtra(EXTRA_IMAGES, ar.toString());
        intent.putExtra(EXTRA_POSITION, startPosition);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_edit_preview);
        bindViews();

        // Missing extras fall back to position 0 and category 0.
        int startPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
        categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);

        setupPager(parseImages(), startPosition);
    }

    /**
     * The toolbar and footer start hidden until updateToolbar shows one of them for the current
     * image. All buttons route to onClick, which sends any id it doesn't handle, such as back or
     * the title, to finishEditing.
     */
    private void bindViews() {
        toolbar = findViewById(R.id.edit_toolbar);
        toolbar.setVisibility(View.GONE);
        footer = findViewById(R.id.footer_text);
        footer.setVisibility(View.GONE);
        tvTitle = findViewById(R.id.toolbar_tv_title);
        findViewById(R.id.ivPreview).setOnClickListener(this);
        findViewById(R.id.ivNext).setOnClickListener(this);
        try {
            findViewById(R.id.back).setOnClickListener(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        mToolSetMain = findViewById(R.id.set_main_photo);
        mToolRotate = findViewById(R.id.rotate);
        ivRotateLeft = findViewById(R.id.ivRotateLeft);
        ivRotateRight = findViewById(R.id.ivRotateRight);
        findViewById(R.id.delete_photo).setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        mToolSetMain.setOnClickListener(this);
        mToolRotate.setOnClickListener(this);
        ivRotateLeft.setOnClickListener(this);
        ivRotateRight.setOnClickListener(this);
    }

    /**
     * The rotate button's tag is its mode flag: "save" means the next press applies the rotation,
     * and "rotate" means the next press enters rotate mode and shows the left and right arrows.
     */
    private void updateRotateToolbar(boolean isRotateMode) {
        if (isRotateMode) {
            mToolRotate.setTag("save");
            mToolRotate.setText(R.string.image_rotate_apply);
            ivRotateLeft.setVisibility(View.VISIBLE);
            ivRotateRight.setVisibility(View.VISIBLE);
        }
        else {
            mToolRotate.setTag("rotate");
            mToolRotate.setText(R.string.rotate_photo);
            ivRotateLeft.setVisibility(View.GONE);
            ivRotateRight.setVisibility(View.GONE);
        }
    }

    @NonNull
    private ArrayList<AdImageInfo> parseImages() {
        ArrayList<AdImageInfo> images;
        try {
            JSONArray arSource = new JSONArray(getIntent().getStringExtra(EXTRA_IMAGES));
            images = AdImageInfo.parseList(arSource);
        } catch (Exception ex) {
            images = new ArrayList<>();
            ex.printStackTrace();
        }
        return images;
    }

    /**
     * The title is a 1-based counter: position 2 of 7 images shows "3/7". Moving to another page
     * leaves any rotation that was not applied.
     */
    private void positionChanged(int pos) {
        tvTitle.setText(String.format("%d/%d", pos + 1, adapter.getCount()));
        updateToolbar(adapter.getImageAt(pos));
        updateRotateToolbar(false);
    }

    private void setupPager(ArrayList<AdImageInfo> images, int startPosition) {
        adapter = new EditImageAdapter(this, images, new FullScreenImageAdapter.OnClickListener() {
            @Override
            public void onImageClick(int pos) {
            }

            @Override
            public void onVideoClick(String videoId, boolean fbVideo) {
                if (videoId != null) {
                    YouTubeActivity.Companion.start(ImageEditActivity.this, videoId, null);
                }
            }

            @Override
            public void onCTABtnClick(View view, CTAData data) {

            }
        });

        pager = findViewById(R.id.pager);
        pager.setAdapter(adapter);
        pager.setCurrentItem(startPosition);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Starts at -1 so that the first callback always refreshes. After that it suppresses
            // repeats, so positionChanged runs once per new position whether the change comes from
            // dragging or from selection.
            int lastPosition = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Rounds the drag offset so that the counter switches once a page is more than
                // half visible: position 2 at offset 0.6 gives 3, and at 0.4 gives 2.
                int fuzzyPos = position + Math.round(positionOffset);
                if (lastPosition != fuzzyPos) {
                    lastPosition = fuzzyPos;
                    positionChanged(fuzzyPos);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (lastPosition != position) {
                    lastPosition = position;
                    positionChanged(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Guarded so that any exception from the lookup leaves the toolbars hidden instead of
        // stopping onCreate.
        try {
            updateToolbar(adapter.getImageAt(startPosition));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Finds the page view whose tag equals the current image object.
     */
    private RotatableImageView currentImage() {
        AdImageInfo image = adapter.getImageAt(pager.getCurrentItem());
        return pager.findViewWithTag(image);
    }

    @Override
    public void onClick(@NonNull View v) {
        int id = v.getId();
        if (id == R.id.ivNext) {
            if (pager.getCurrentItem() < adapter.getCount() - 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }

        } else if (id == R.id.ivPreview) {
            if (pager.getCurrentItem() > 0) {
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }

        } else if (id == R.id.delete_photo) {
            removeCurrent();
        } else if (id == R.id.rotate) {
            // The first press resets the view's rotation to 0 and enters rotate mode; a press
            // while the tag is "save" sends the rotation.
            if (v.getTag() != null && v.getTag().equals("save")) {
                rotateCurrent();
            } else {
                currentImage().setMatrixRotation(0f);
                updateRotateToolbar(true);
            }

        } else if (id == R.id.ivRotateLeft) {
            // Arrow taps only animate the view locally; nothing is sent until the rotate button is
            // pressed in save mode.
            currentImage().animateRotate(true);
            updateRotateToolbar(true);
        } else if (id == R.id.ivRotateRight) {
            currentImage().animateRotate(false);
            updateRotateToolbar(true);
        } else {
            // Back, the title and any other view wired here end editing.
            finishEditing();

        }
    }

    @Override
    public void onBackPressed() {
        finishEditing();
    }

    /**
     * Only a changed list is returned, as a JSON array string under the images key with RESULT_OK;
     * otherwise the result is RESULT_CANCELED with no data.
     */
    void finishEditing() {
        if (adapter.somethingIsChanged) {
            Intent res = new Intent();
            res.putExtra(EXTRA_IMAGES, adapter.saveAsJSON().toString());
            setResult(RESULT_OK, res);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    void showInstantMessage(String message, int duration) {
        // Skipped while the activity is finishing, so no message is attached to a closing screen.
        if (isFinishing())
            return;

        getInstantMessageManager().showInstantMessage(duration, message);
    }

    /**
     * Created once and reused. When snackbar_container exists the activity's content view is used
     * in its place, and only when it is missing does the decor view host the messages.
     */
    private InstantMessageManager getInstantMessageManager() {
        if (instantMessageManager == null) {
            View view = findViewById(R.id.snackbar_container);

            if (view != null) {
                View androidContent = findViewById(android.R.id.content);
                if (androidContent != null)
                    view = androidContent;
            }

            if (view == null)
                view = getWindow().getDecorView();

            instantMessageManager = new InstantMessageManager(view);
        }
        return instantMessageManager;
    }

    void rotateCurrent() {
        try {
            AdImageInfo image = adapter.getImageAt(pager.getCurrentItem());
            // The server angle is what remains to a full turn: a normalized angle of 90 gives 270,
            // 270 gives 90, and 0 gives 0, which is refused with a message and no request.
            int angle = (360 - currentImage().normalizedAngle()) % 360;
            if (angle == 0) {
                getInstantMessageManager().showInstantMessage(2000, R.string.photo_not_rotated_err);
                return;
            }
            progressShow(R.string.requesting_data);
            // Progress is hidden first. An S_OK reply still counts as a failure unless its status
            // field equals "ok", and then message, result or a generic text is shown, in that
            // order of preference.
            JijiApp.app().api.userAdvertImageRotate(image.id, angle, categoryId, (result, status) -> {
                try {
                    progressHide();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (status == Status.S_OK) {
                    try {
                        if (result.isNull("status") || !result.getString("status").equals("ok")) {
                            try {
                                if (!result.isNull("message")) {
                                    showInstantMessage(
                                            result.getString("message"),
                                            1000);
                                } else if (!result.isNull("result")) {
                                    showInstantMessage(
                                            result.getString("result"),
                                            1000);
                                } else {
                                    showInstantMessage(
                                            getString(R.string.error_please_try_again_later),
                                            1000);
                                }
                            } catch (Exception ex1) {
                                ex1.printStackTrace();
                            }
                            return;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    try {
                        // The image takes the id returned by the server, or -1 when img_id is
                        // absent. The row holding the rotate tool is then hidden for the rest of
                        // this screen.
                        adapter.imageRotated(image, result.optInt("img_id", -1));
                    } catch (Exception ex1) {
                        ex1.printStackTrace();
                    }
                    showInstantMessage(
                            getString(R.string.changes_savedin_5_minutes),
                            1000);
                    ((View) mToolRotate.getParent()).setVisibility(View.GONE);
                } else {
                    showInstantMessage(
                            getString(R.string.connection_error),
                            1000);
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Asks for confirmation first, and the image is read when Yes is pressed, so it is the page
     * shown at that moment. An id of -1 marks a photo that exists only locally, and it is dropped
     * without a request.
     */
    void removeCurrent() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.delete_photo)
                .setMessage(R.string.confirm_delete_photo)
                .setPositiveButton(R.string.yes_delete, (dialog, which) -> {
                    try {
                        AdImageInfo image = adapter.getImageAt(pager.getCurrentItem());
                        if (image.id == -1) {
                            adapter.photoDeleted(image);
                        } else {
                            progressShow(R.string.requesting_data);
                            JijiApp.app().api.userAdvertImageDelete(image.id, (result, status) -> {
                                try {
                                    progressHide();
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                                // An error_text in the reply takes precedence and is shown even
                                // with S_OK. Otherwise the photo is removed only on S_OK, and
                                // other failures show nothing.
                                if (result != null && !result.isNull("error_text")) {
                                    showInstantMessage(JSON.optString(result, "error_text"), 2000);
                                } else if (status == Status.S_OK) {
                                    adapter.photoDeleted(image);
                                }
                            });
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    void updateToolbar(AdImageInfo image) {
        // Positive ids show the edit toolbar and hide the footer, while other ids do the reverse;
        // the set-main tool is always hidden here.
        toolbar.setVisibility(image.id > 0 ? View.VISIBLE : View.GONE);
        footer.setVisibility(image.id > 0 ? View.GONE : View.VISIBLE);
        mToolSetMain.setVisibility(View.GONE);
    }

    public class EditImageAdapter extends FullScreenImageAdapter {

        /**
         * Set by deletion and rotation; finishEditing reads it to choose between returning the
         * list and cancelling.
         */
        private boolean somethingIsChanged = false;

        EditImageAdapter(Context context, ArrayList<AdImageInfo> photoUrls, OnClickListener clickHandler) {
            super(context, photoUrls, clickHandler);
        }

        @Override
        protected int getStubDrawable() {
            return R.drawable.default_no;
        }

        void photoDeleted(AdImageInfo image) {
            int currentPosition = -1;
            try {
                // indexOf matches by equals. When that finds nothing, a backward scan accepts the
                // same object or the same id.
                currentPosition = getImages().indexOf(image);
                if (currentPosition == -1)
                    for (int i = getImages().size() - 1; i >= 0; i--) {
                        AdImageInfo img = getImages().get(i);
                        if (img == image || img.id == image.id) {
                            currentPosition = i;
                            break;
                        }
                    }
                getImages().remove(currentPosition);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            somethingIsChanged = true;
            if (getImages() != null && getImages().size() != 0) {
                // Selects the previous image: deleting index 3 shows index 2, and deleting index 0
                // stays at 0, where the next image now sits.
                if (currentPosition > 0) currentPosition--;
                try {
                    // Detaching and reattaching the adapter makes the pager rebuild its pages for
                    // the shortened list.
                    pager.setAdapter(null);
                    pager.setAdapter(this);
                    if (currentPosition >= 0 && currentPosition < getImages().size()) {
                        pager.setCurrentItem(currentPosition);
                        positionChanged(currentPosition);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // With no images left, the screen closes and returns the now empty list as a
                // changed result.
                finishEditing();
            }
        }

        /**
         * Gives the server's new id to the first list entry whose id matches the image, and to the
         * passed image itself; if iterating throws, only the passed image is updated.
         */
        void imageRotated(AdImageInfo image, final int replacedId) {
            try {
                for (AdImageInfo source: getImages()) {
                    if (source.id == image.id) {
                        try {
                            source.id = replacedId;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        try {
                            image.id = replacedId;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                }
            } catch (Exception ex) {
                try {
                    image.id = replacedId;
                } catch (Exception ex1) {
                    ex1.printStackTrace();
                }
            }
            somethingIsChanged = true;
        }

        /**
         * Uses the same format that createIntent builds, so the caller parses the result the same
         * way; a null list yields an empty array.
         */
        JSONArray saveAsJSON() {
            JSONArray ar = new JSONArray();
            if (getImages() != null) {
                for (AdImageInfo image : getImages()) {
                    ar.put(image.asJSON());
                }
            }
            return ar;
        }
    }

}
