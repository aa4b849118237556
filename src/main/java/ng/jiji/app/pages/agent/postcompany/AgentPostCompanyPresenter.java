/*
 * Drives the agent form that creates or edits a company. setInitialData must run first: it builds
 * the model from the page request, restores saved state, creates form fields from the company
 * attribute list and decides whether the company is new. present copies the company JSON into the
 * fields, while saveToState and postCompany copy the fields back into it. Posting validates the
 * fields and sends them. On success, the returned company is stored and cached, an image picked
 * before the company existed is uploaded, and the page moves on. Server validation errors are
 * mapped back onto the fields.
 */
package ng.jiji.app.pages.agent.postcompany;

import android.content.Context;
import android.os.Bundle;

import com.annimon.stream.Stream;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.fields.DefaultFormFieldFactory;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.IFormFieldFactory;
import ng.jiji.app.fields.fields.MapSnapshotStream;
import ng.jiji.app.mvp.presenter.BasePresenter;
import ng.jiji.app.pages.agent.postcompany.model.AgentCompanyFormFields;
import ng.jiji.app.pages.agent.postcompany.model.AgentPostCompanyModel;
import ng.jiji.app.pages.agent.postcompany.view.IAgentPostCompanyView;
import ng.jiji.networking.base.OnFinish;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.json.ValidationErrorParser;

import org.json.JSONObject;

public class AgentPostCompanyPresenter extends BasePresenter<IAgentPostCompanyView> {

    private AgentPostCompanyModel model;
    private List<? extends BaseFormField<?>> fields;
    /**
     * Set again in setInitialData from the company's real id.
     */
    private boolean isNewCompany = true;

    public AgentPostCompanyPresenter(IAgentPostCompanyView view) {
        super(view);
    }

    public void setInitialData(PageRequest data, Bundle state) {
        final Context context = view.getApplicationContext();
        model = new AgentPostCompanyModel(context, data);

        if (state != null) {
            model.restoreState(state);
        }

        IFormFieldFactory factory = new DefaultFormFieldFactory();
        fields = Stream.of(AgentCompanyFormFields.getCompanyAttributes())
                .map(factory::createFormField)
                .toList();

        // A real id of zero or less means the company has not been created on the server yet.
        isNewCompany = model == null || model.getCompany().getRealId() <= 0;
    }

    public void present() {
        // An empty JSON object is created when missing, so a new company fills every field from an
        // empty map.
        if (model.getCompany().getData() == null) {
            model.getCompany().setData(new JSONObject());
        }
        new MapSnapshotStream(JSON.wrap(model.getCompany().getData())).readList(fields);

        view.showCompanyNewState(isNewCompany());
        view.showCompanyFields(fields);
        view.showCompanyAvatar(model.getCompany().imageUrl());
    }

    public void saveToState(Bundle bundle) {
        // Field values are written into the company JSON before the model saves its state, so
        // unsaved edits survive a restore.
        readAllCompanyFields();
        model.saveState(bundle);
    }

    private void readAllCompanyFields() {
        if (model.getCompany().getData() == null) {
            model.getCompany().setData(new JSONObject());
        }
        new MapSnapshotStream(JSON.wrap(model.getCompany().getData())).writeList(fields);
    }

    public void postCompany() {

        readAllCompanyFields();

        if (!validateFields()) {
            return;
        }

        // The request body is built only from the form fields, separately from the company's
        // stored data.
        JSONObject requestData = new JSONObject();
        new MapSnapshotStream(JSON.wrap(requestData)).writeList(fields);
        view.callbacks().progressShow(ng.jiji.app.R.string.loading);
        model.postCompany(requestData, (object, status) -> {

            // The reply's status must be exactly "ok"; a missing status counts as failure here.
            // The image check below treats a missing status as ok.
            boolean success = status == Status.S_OK && object != null && "ok".equals(JSON.optString(object, "status"));
            if (success) {
                // Uses the result object when the reply has one, otherwise the whole reply as the
                // company data.
                object = object.isNull("result") ? object : object.optJSONObject("result");
                model.updateWithRemoteCompanyData(object);
                model.saveCompanyToCache();

                // The return skips the progress hiding and navigation below; postCompanyImage
                // handles progress, and the page is left only if the upload succeeds.
                if (model.getPendingImageFile() != null) {
                    postCompanyImage(model.getPendingImageFile(), (imageResponse, imageStatus) -> {
                        boolean imageUploaded = imageStatus == Status.S_OK && imageResponse != null && "ok".equals(JSON.optString(imageResponse, "status", "ok"));
                        if (imageUploaded) {
                            leavePage();
                        }
                    });
                    return;
                }
            }

            if (isFinishing()) {
                return;
            }

            view.callbacks().progressHide();
            if (success) {
                leavePage();
            } else {
                // On failure, the result object is read as a map from field key to error. Each
                // value is converted to text by ValidationErrorParser.
                JSONObject errors = object == null ? null : object.optJSONObject("result");
                if (errors != null) {
                    final Map<String, String> errorMap = new HashMap<>();
                    final JSONObject e = errors;

                    Stream.of(errors.keys()).forEach(key -> {
                        Object error = e.opt(key);
                        String errorText = ValidationErrorParser.parse(error);
                        errorMap.put(key, errorText);
                    });
                    showValidationErrors(errorMap);
                } else {
                    // Only when there are no field errors and the base handler does not take the
                    // error is a generic message shown, worded for create or for update.
                    boolean handled = handleError(status, object);
                    if (!handled) {
                        view.showCompanyError(isNewCompany() ?
                                "Company cannot be created at the moment" :
                                "Company settings cannot be updated at the moment");
                    }
                }
            }
        });
    }

    private void leavePage() {
        // Callbacks can arrive after the view is gone, so navigation is skipped then.
        if (isFinishing()) {
            return;
        }

        if (isNewCompany()) {
            // A new company goes to its ads page; an edited one goes back to the companies list.
            view.openCompanyAds(model.getCompany());
        } else {
            view.openCompanies();
        }
    }

    private void showValidationErrors(Map<String, String> errorMap) {
        // Every field receives the whole map.
        Stream.of(fields).forEach(field -> field.readValidationError(errorMap));
    }

    public boolean isNewCompany() {
        return isNewCompany;
    }

    @Override
    public boolean isFinishing() {
        return view == null || view.isFinishing();
    }

    private boolean validateFields() {
        // All fields are validated rather than stopping at the first failure, so every invalid
        // field is shown at once.
        final List<? extends BaseFormField<?>> invalidFields = Stream.of(fields)
                .filter(f -> !f.validateValue())
                .toList();

        if (invalidFields.isEmpty()) {
            return true;
        }
        view.showInvalidFields(invalidFields);
        return false;
    }

    public void postCompanyImage(String filePath, OnFinish connection) {
        // Before the company exists, the image is kept as pending and shown from the local file;
        // postCompany uploads it after the company is saved.
        if (model.getCompany().getRealId() <= 0) {
            model.setPendingImageFilePath(filePath);
            view.showCompanyAvatar(filePath);
            return;
        }
        view.callbacks().progressShow(ng.jiji.app.R.string.loading);
        model.uploadCompanyImage(filePath, (object, status) -> {
            boolean success = status == Status.S_OK && object != null && "ok".equals(JSON.optString(object, "status"));

            if (success) {
                // The pending image becomes the company image, and the company is cached with it.
                model.savePendingImageAsCompanyImage();
                model.saveCompanyToCache();
            }

            // Even when the view is finishing, the chained callback still runs so the caller can
            // finish its flow.
            if (isFinishing()) {
                if (connection != null) {
                    connection.onFinish(object, status);
                }
                return;
            }

            view.callbacks().progressHide();
            if (success) {
                view.showCompanyAvatar(filePath);
            } else {
                boolean handled = handleError(status, object);
                if (!handled) {
                    // Prefers the reply's message field and falls back to its result. When there
                    // is no reply, or the lookup gives null, a default text is used.
                    String message = object == null ? null :
                            !object.isNull("message") ?
                            JSON.optString(object, "message") :
                            JSON.optString(object, "result");
                    if (message == null) {
                        message = "Company image couldn't be saved";
                    }
                    view.showCompanyError(message);
                }
            }

            if (connection != null) {
                connection.onFinish(object, status);
            }
        });
    }
}
