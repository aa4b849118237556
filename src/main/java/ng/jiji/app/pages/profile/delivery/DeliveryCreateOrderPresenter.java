/*
 * Runs a paged form for creating a delivery order, showing one server-defined group of fields per
 * page. setInitialData restores the last draft order, fee and hint from DeliveryPrefs, and
 * loadDeliveryForm builds fields and groups from the gateway's response and fills them from that
 * draft. Posting the last group asks the gateway for a fee estimate, and createDeliveryOrder
 * submits the same params object. params is the shared state: save copies field values into it and
 * persists it before every step that moves on or sends a request. params is set only in
 * setInitialData, so that call comes before present or save.
 */
package ng.jiji.app.pages.profile.delivery;

import com.annimon.stream.Stream;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import ng.jiji.app.JijiApp;
import ng.jiji.app.R;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.api.RequestBuilder;
import ng.jiji.app.common.page.form.presenter.BaseFormPresenter;
import ng.jiji.app.common.page.form.view.IBaseFormView;
import ng.jiji.app.config.DeliveryPrefs;
import ng.jiji.app.fields.DefaultFormFieldFactory;
import ng.jiji.app.fields.fields.BaseFormField;
import ng.jiji.app.fields.fields.IFormFieldFactory;
import ng.jiji.app.fields.fields.InputStringField;
import ng.jiji.app.fields.fields.MapLocationField;
import ng.jiji.app.fields.fields.MapSnapshotStream;
import ng.jiji.app.managers.ProfileManager;
import ng.jiji.app.model.PickerOrigin;
import ng.jiji.app.navigation.NavigationParams;
import ng.jiji.app.pages.premium.mysubscription.model.PremiumBalanceInfo;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryCreateOrderResponse;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryEstimateFeesResponse;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryGateway;
import ng.jiji.app.pages.profile.delivery_orders.DeliveryOrderFieldsResponse;
import ng.jiji.app.ui.balance_recharge.RechargeBalanceFragment;
import ng.jiji.bl_entities.fields.DynamicFormAttribute;
import ng.jiji.networking.base.NetworkResponse;
import ng.jiji.utils.interfaces.Status;
import ng.jiji.utils.json.JSON;
import ng.jiji.utils.texts.TextUtils;

import org.json.JSONObject;

class DeliveryCreateOrderPresenter extends BaseFormPresenter<DeliveryCreateOrderPresenter.IView> {
    
    interface IView extends IBaseFormView {
        void showFields(List<FieldGroup> groups, int page);
        void showEstimatedDeliveryFees(List<FieldGroup> groups, long price, String message);
        void showErrorFields(List<? extends BaseFormField<?>> fields);
        void showBalanceRechargeRequired(List<FieldGroup> groups, long price, String message, long balance, long needMoney);
        void showLoadingState(boolean flag);
    }

    /**
     * Draft order values; the same object is sent as the body of the estimate and create requests
     * and persisted by DeliveryPrefs.
     */
    private JSONObject params;
    private List<FieldGroup> groups;
    private List<BaseFormField<?>> fields;
    /**
     * Index of the visible group: clamped to at least 0 in setInitialData, advanced by post, and
     * set directly by editGroup.
     */
    private int page = 0;
    /**
     * Blocks a second form request while one is pending; it is cleared only when the callback runs
     * with a live view.
     */
    private boolean isLoading = false;
    
    private final DeliveryPrefs prefs;
    private final IFormFieldFactory fieldFactory;
    private final DeliveryGateway gateway;
    /**
     * A value above 0 means a current estimate exists, so a form load shows the estimate screen;
     * editGroup and clearOrderForm reset it to 0.
     */
    private long deliveryFee=0;
    private String estimationHint;
    /**
     * -1 means the balance has not been fetched yet; once set it is reused and never reset.
     */
    private long myBalanceFees=-1;
    
    DeliveryCreateOrderPresenter(IView _view) {
        super(_view);
        prefs = new DeliveryPrefs();

        fieldFactory = new DefaultFormFieldFactory()
                .withPickerFields(this);
        
        gateway = new DeliveryGateway(JijiApp.app().apiService);
    }
    
    /**
     * Pickup contact name and phone come from the profile only when the draft lacks them or holds
     * null, so saved edits win; any exception while filling them is only printed.
     */
    void setInitialData(PageRequest request) {
        params = prefs.loadLatestOrder();
        deliveryFee = prefs.loadLatestOrderDeliveryFees();
        estimationHint=prefs.loadLatestOrderDeliveryFeesHint();
        if (params == null) {
            params = new JSONObject();
        }
        try {
            if (params.isNull("pickup_contact_name"))
                params.put("pickup_contact_name",
                        ProfileManager.instance.getProfile().getFullName());
            if (params.isNull("pickup_contact_phone"))
                params.put("pickup_contact_phone",
                        ProfileManager.instance.getProfile().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        page = request.getPage();
        if (page < 0) page = 0;
    }
    
    /**
     * Field values are written into params only once the form has been built; the fee and hint are
     * persisted alongside them.
     */
    void save() {
        if (fields != null) {
            new MapSnapshotStream(JSON.wrap(params))
                    .writeList(fields);
        }
        prefs.saveLatestOrder(params,deliveryFee,estimationHint);
    }
    
    /**
     * The balance fetch starts here without a recharge prompt, so a cached value is usually ready
     * by the time an order is submitted.
     */
    void present() {
        if (groups != null) {
            view.showFields(groups, page);
        } else {
            loadDeliveryForm();
        }
        loadMyBalanceInfo(false, 0L);
    }
    /**
     * With a cached balance it answers at once; otherwise it fetches, treats a null cashback as 0
     * and parses the rest with Long.parseLong after TextUtils.leaveOnlyDigits. Any exception
     * leaves the balance at -1, so the next call fetches again.
     */
    private void loadMyBalanceInfo(boolean needToOpenRecharge,long feesLimitToCheck){
        if(myBalanceFees>=0){
            if(needToOpenRecharge)
                showRechargeBalanceIfNeeded(myBalanceFees,feesLimitToCheck);
            return;
        }
        JijiApp.app().api.catPremiumSubscriptions((model, status) -> {
            if(status==Status.S_OK){
                try {
                    PremiumBalanceInfo balanceInfo=new PremiumBalanceInfo(model);
                    this.myBalanceFees=balanceInfo.getTotalCashback()==null?0:Long.parseLong(TextUtils.leaveOnlyDigits(balanceInfo.getTotalCashback()));
                    if(needToOpenRecharge){
                        if(view!=null&& !view.isFinishing()){
                            showRechargeBalanceIfNeeded(myBalanceFees,feesLimitToCheck);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * The prompt appears only when the balance is strictly below the limit: with limit 1000, a
     * balance of 800 shows it and a balance of 1000 does not.
     */
    private void showRechargeBalanceIfNeeded(long balance,long feesLimitToCheck){
        if(balance<feesLimitToCheck){
            view.showBalanceRechargeRequired(groups,deliveryFee,estimationHint,balance,feesLimitToCheck);
        }
    }
    private void loadDeliveryForm() {
        if (isLoading) return;
        isLoading = true;
        
        view.showLoadingState(true);
        gateway.getDeliveryOrderFields(response -> {
            // A closed view skips all handling, including clearing isLoading.
            if (view == null || view.isFinishing()) return;
            isLoading = false;
            view.showLoadingState(false);
            if (view.handleError(response.getStatus(), response.getErrorBody())) {
                return;
            }
            if (response.getResult() == null) return;
            
            fields = fieldFactory.createFieldsList(response.getResult().getFieldParams());
            // Each map location field is linked to the first field whose name matches its
            // attribute's address field name.
            for (BaseFormField f : fields) {
                if ((f instanceof MapLocationField)
                        && (f.getAttribute() instanceof DynamicFormAttribute)) {
                    DynamicFormAttribute da = (DynamicFormAttribute)f.getAttribute();
                    String name = da.getAddressFieldName();
                    if (name != null) {
                        for (BaseFormField addressField : fields) {
                            if (name.equals(addressField.getName())) {
                                ((MapLocationField)f).setAddressField((InputStringField)addressField);
                                break;
                            }
                        }
                    }
                }
            }
            
            // Restored draft values are read into the freshly built fields before they are
            // grouped.
            new MapSnapshotStream(JSON.wrap(params))
                    .readList(fields);
            // Groups keep the server's order, and each group's field names resolve against fields;
            // names with no matching field are dropped.
            groups = Stream.of(response.getResult().getGroups())
                    .map(group -> {
                        List<BaseFormField<?>> list = Stream.of(group.getOrderedFieldNames())
                                .<BaseFormField<?>>map(name -> {
                                    for (BaseFormField<?> f : fields) {
                                        if (name.equals(f.getName())) return f;
                                    }
                                    return null;
                                }).withoutNulls()
                                .toList();
                        return new FieldGroup(
                                group.getTitle(),
                                group.getButtonTitle(),
                                list);
                    }).toList();
            // A fee that survived from the saved draft sends the user straight to the estimate
            // screen.
            if(deliveryFee>0){
                view.showEstimatedDeliveryFees(groups,deliveryFee,estimationHint);
            }
            else {
                view.showFields(groups, page);
            }
            
        });
    }
    
    @Override
    protected Stream<BaseFormField<?>> getFieldsStream() {
        return Stream.of(fields);
    }
    
    /**
     * Only this group is validated here. The page position comes from indexOf, and FieldGroup has
     * no equals override, so group must be one of the instances held in groups.
     */
    public void post(FieldGroup group) {
        save();
        if (!validateFields(group.getFields())) {
            return;
        }
        if (groups.indexOf(group) == groups.size() - 1) {
            estimateDeliveryFee();
        } else {
            page += 1;
            view.showFields(groups, page);
        }
    }
    
    /**
     * Every group is checked again, and the first one that fails is reopened instead of sending
     * the request.
     */
    private void estimateDeliveryFee() {
        for (FieldGroup g : groups) {
            if (!validateFields(g.getFields())) {
                editGroup(g);
                return;
            }
        }
        view.callbacks().progressShow(R.string.loading);
        gateway.estimateDeliveryFees(params, response -> {
            if (isFinishing()) return;
            
            try {
                // A failure to hide the progress indicator is only printed, so the response is
                // still handled.
                view.callbacks().progressHide();
            } catch (Exception err) {
                err.printStackTrace();
            }
            
            if (view.handleError(response.getStatus(), response.getErrorBody())) {
                return;
            }
            if (response.getResult() == null) return;
            if(!response.getResult().isStatusOk()){
                // Only the first group that has a field matching a server error is marked and
                // opened; later groups are not checked.
                if(response.getResult().hasValidationErrors()){
                    Map<String,String> errors=response.getResult().getValidationErrors();
                    for (FieldGroup g : groups) {
                        List<BaseFormField<?>> er = Stream.<BaseFormField<?>>of(g.getFields())
                                .filter(f -> f.readValidationError(errors))
                                .toList();
                        if (er != null && !er.isEmpty()) {
                            //mark errors if any
                            editGroup(g);
                            view.showErrorFields(er);
                            break;
                        }
                    }
                }
                // The server's message is shown for 1000 ms whether or not any field errors were
                // found.
                String errMess = response.getResult().getErrorMessage();
                if (errMess != null && !errMess.isEmpty()) {
                    view.showInstantMessage(1000, errMess);
                }
            }
            else{
                // The new fee and hint are persisted by the next save call.
                deliveryFee= response.getResult().getDeliveryFees();
                estimationHint=response.getResult().getEstimationMessage();
                view.showEstimatedDeliveryFees(groups,deliveryFee,estimationHint);
            }
        });
    }
    
    /**
     * Same checks as the estimate step, then params is submitted as the order.
     */
    public void createDeliveryOrder() {
        save();
        for (FieldGroup g : groups) {
            if (!validateFields(g.getFields())) {
                editGroup(g);
                return;
            }
        }
        view.callbacks().progressShow(R.string.loading);
        gateway.createDeliveryOrder(params, response -> {
            if (isFinishing()) return;
            
            try {
                view.callbacks().progressHide();
            } catch (Exception err) {
                err.printStackTrace();
            }
            
            if (view.handleError(response.getStatus(), response.getErrorBody())) {
                return;
            }
            if (response.getResult() == null) return;
            if(!response.getResult().isStatusOk()){
                if(response.getResult().hasValidationErrors()){
                    Map<String,String> errors=response.getResult().getValidationErrors();
                    for (FieldGroup g : groups) {
                        List<BaseFormField<?>> er = Stream.<BaseFormField<?>>of(g.getFields())
                                .filter(f -> f.readValidationError(errors))
                                .toList();
                        if (er != null && !er.isEmpty()) {
                            //mark errors if any
                            editGroup(g);
                            for (BaseFormField f : er) {
                                f.readValidationError(errors);
                            }
                            view.showErrorFields(er);
                            break;
                        }
                    }
                }
                else{
                    // A rejection without field errors starts a balance check against twice the
                    // fee: with a fee of 300, the recharge prompt appears when the balance is
                    // below 600.
                    loadMyBalanceInfo(true,deliveryFee*2);
                }
                String errMess = response.getResult().getErrorMessage();
                if (errMess != null && !errMess.isEmpty()) {
                    view.showInstantMessage(1000, errMess);
                }
            }
            else{
                // On success the draft is cleared, a 2000 ms message is shown and the order list
                // replaces this page.
                clearOrderForm();
                view.showInstantMessage(2000, R.string.your_delivery_order_has_been_created);
                view.callbacks().getRouter().openWithAnim(
                        RequestBuilder.makeDeliveryOrders(),
                        NavigationParams.REPLACE());
            }
        });
    }
    /**
     * Only keys that start with "pickup" and do not end with "_time" survive: pickup_contact_phone
     * is kept, while pickup_date_time and any key not starting with "pickup" are removed. Removal
     * goes through the iterator so the loop can delete keys while it walks them.
     */
    private void clearOrderForm(){
        deliveryFee=0;
        estimationHint=null;
        Iterator<String> iterator=params.keys();
        while (iterator.hasNext()){
            String key=iterator.next();
            if(!key.startsWith("pickup")||key.endsWith("_time")){
                //pickup fields, except times, are kept
                iterator.remove();
            }
        }
        // Both lists are emptied in place, not set to null.
        fields.clear();
        groups.clear();
        prefs.saveLatestOrder(params,deliveryFee,estimationHint);
    }
    /**
     * Returns false before the form is built, and true for an empty list. Every field in list is
     * validated, not only up to the first failure.
     */
    private boolean validateFields(List<? extends BaseFormField<?>> list) {
        if (fields == null) return false;
        List<BaseFormField<?>> errors = Stream.<BaseFormField<?>>of(list)
                .filterNot(f -> f.validateValue())
                .toList();
        return errors.isEmpty();
    }
    
    public void editGroup(FieldGroup group) {
        save();
        // Dropping the estimate means a later form load shows the fields rather than the old fee;
        // a group not in groups changes nothing else.
        deliveryFee=0;
        estimationHint=null;
        int idx = groups.indexOf(group);
        if (idx != -1) {
            page = idx;
            view.showFields(groups, page);
        }
    }

    public void openRechargeBalance() {
        view.open(RechargeBalanceFragment.Companion.makePageRequest(PickerOrigin.DELIVERY_RECHARGE_BALANCE,"deposit",null));
    }
}
