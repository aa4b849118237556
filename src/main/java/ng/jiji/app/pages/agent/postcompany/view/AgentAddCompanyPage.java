/*
 * Android page for creating or editing an agent's company, acting as the view driven by
 * AgentPostCompanyPresenter. The presenter is created before the base onCreate, then receives the
 * request and saved state in onViewCreated. Only after that are subviews bound and present()
 * called, which feeds fields, avatar and new-or-edit state back through the IAgentPostCompanyView
 * methods. Save, cancel and photo clicks go to the presenter or router, and a picked photo returns
 * through onModalActivityResult to the presenter.
 */
package ng.jiji.app.pages.agent.postcompany.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.annimon.stream.Stream;

import java.util.List;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.fields.DefaultFieldViewFactory;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.pages.agent.BaseAgentPage;
import ng.jiji.app.pages.agent.postcompany.AgentPostCompanyPresenter;
import ng.jiji.app.ui.image_picker.ImagePickerActivityContract;
import ng.jiji.app.ui.view.BottomTab;
import ng.jiji.app.utils.ImageViewExtKt;
import ng.jiji.app.views.bars.BarAppearance;
import ng.jiji.app.views.layouts.FormLayout;
import ng.jiji.app.windows.SmallDialogs;
import ng.jiji.imageloader.ImageLoadConfig;

import org.json.JSONObject;

public class AgentAddCompanyPage extends BaseAgentPage implements View.OnClickListener, IAgentPostCompanyView {

    /**
     * Request code that onModalActivityResult matches to tell the photo picker's result apart from
     * others, which go to the base page.
     */
    private static final int PICK_COMPANY_PHOTO = 333;

    private ImageView avatar;
    private LinearLayout fieldsContainer;

    private FormLayout formHeader;

    private AgentPostCompanyPresenter presenter;

    @Override
    protected BarAppearance getBottomBarAppearance() {
        return BarAppearance.HIDDEN;
    }

    public AgentAddCompanyPage() {
        layout = R.layout.fragment_agent_add_company;
    }

    @Override
    public String getPageName() {
        return "Agent";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Creating it before super.onCreate means presenter() is already non-null while the base
        // class's onCreate runs.
        presenter = new AgentPostCompanyPresenter(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // present() runs after initSubviews, so any show* callback it triggers finds avatar,
        // formHeader and fieldsContainer already set.
        presenter.setInitialData(request, savedInstanceState);
        initSubviews(view);
        presenter.present();
    }

    private void initSubviews(View view) {
        avatar = view.findViewById(R.id.companyPhoto);
        view.findViewById(R.id.butSave).setOnClickListener(this);
        view.findViewById(R.id.butCompanyPhoto).setOnClickListener(this);
        view.findViewById(R.id.but_cancel).setOnClickListener(this);
        formHeader = view.findViewById(R.id.form_header);
        fieldsContainer = view.findViewById(R.id.form_fields);
    }

    @Override
    public AgentPostCompanyPresenter presenter() {
        return presenter;
    }

    @Override
    public void showCompanyAvatar(String companyAvatarUrl) {
        if (companyAvatarUrl != null) {
            if (companyAvatarUrl.startsWith("/"))
                companyAvatarUrl = "file://" + companyAvatarUrl;
            ImageViewExtKt.loadImage(avatar, companyAvatarUrl, ImageLoadConfig.avatar());
        }
    }

    @Override
    public void showCompanyFields(List<? extends BaseFormField<?>> fields) {
        // Old views are cleared first, so a repeated call replaces the form instead of appending
        // to it.
        fieldsContainer.removeAllViews();

        List<View> fieldViews = new DefaultFieldViewFactory(getContext()).createAndBindFieldViews(fields);

        final int hMargin = getResources().getDimensionPixelSize(R.dimen.dp_16_or_24);
        final int vMargin = getResources().getDimensionPixelSize(R.dimen.field_v_margin);

        for (View view : fieldViews) {
            // Null entries from the factory are skipped, so that field simply gets no view.
            if (view == null) continue;
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving each field full width and its
            // natural height.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.topMargin = vMargin;
            params.leftMargin = hMargin;
            params.rightMargin = hMargin;
            view.setLayoutParams(params);
            fieldsContainer.addView(view);
        }

        callbacks().setupHideKeyboardOnTouchOutside(fieldsContainer);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter writes its state before the base page saves its own.
        presenter.saveToState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showInvalidFields(List<? extends BaseFormField<?>> invalidFields) {
        // The stream is lazy, so findFirst stops at the first field whose scrollIntoView returns
        // true. Later fields are not called, and the result is discarded.
        Stream.of(invalidFields).filter(BaseFormField::scrollIntoView).findFirst();
    }

    @Override
    public void showCompanyError(String error) {
        SmallDialogs.alert(getContext(), error, 0);
    }

    @Override
    public void openCompanies() {
        PageRequest back = getRouter().backRequest();
        // When the previous page is the companies list, its request data and count are reset and
        // the router goes back to it. Otherwise the current page is replaced by the agent page.
        if (back != null && back.layout == R.layout.fragment_agent_companies) {
            back.setData((JSONObject) null);
            back.setDataCount(0);
            getRouter().goBack();
        } else {
            getRouter().openWithAnim(
                    RequestBuilder.makeAgent(),
                    NavigationParams.REPLACE()
            );
        }
    }

    @Override
    public void openCompanyAds(Company company) {
        getRouter().openWithAnim(
                RequestBuilder.makeCompanyAds(company.getOfflineId()),
                NavigationParams.REPLACE()
        );
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.but_cancel) {
            callbacks.getRouter().goBack();
        } else if (id == R.id.butSave) {
            presenter.postCompany();
        } else if (id == R.id.butCompanyPhoto || id == R.id.companyPhoto) {

            ImagePickerActivityContract.Input input = new ImagePickerActivityContract.Input(
                    1, false, null, null
            );
            Intent intent = (new ImagePickerActivityContract()).createIntent(getContext(), input);

            // The chosen photo comes back in onModalActivityResult under PICK_COMPANY_PHOTO.
            startActivityForResult(intent, PICK_COMPANY_PHOTO);
        } else {
            // Ids this page does not handle go to the base page's click handler.
            super.onClick(v);
        }
    }

    @Override
    protected BottomTab getBottomBarTab() {
        return BottomTab.AgentCompanies.INSTANCE;
    }

    @Override
    protected CharSequence getTitle() {
        return getString(presenter.isNewCompany() ? R.string.new_company : R.string.edit_company);
    }

    @Override
    public void onModalActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PICK_COMPANY_PHOTO) {
            ImagePickerActivityContract ipac = new ImagePickerActivityContract();
            List<String> photos = ipac.parseResult(resultCode, data);
            // An empty result does nothing. Otherwise only the first path is handed to the
            // presenter, with null as the second argument.
            if (!photos.isEmpty()) {
                String path = photos.get(0);
                presenter.postCompanyImage(path, null);
            }
        } else super.onModalActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showCompanyNewState(boolean isNew) {
        // The bar title is rebuilt through getTitle, which asks the presenter, while the form
        // header uses fixed English text rather than string resources.
        topBar().setTitle(getTitle());
        formHeader.setLabel(isNew ? "Create new company": "Edit company");
    }
}
