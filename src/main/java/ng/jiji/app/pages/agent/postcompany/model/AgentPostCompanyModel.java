/*
 * Holds the company being created or edited, plus a picked image path waiting to be applied and a
 * camera image URI. The constructor loads the company from the local AgentDB when the request
 * carries a positive id, and otherwise starts a blank Company(0). saveState and restoreState carry
 * the company JSON, its offline and real ids and the camera URI through a Bundle. Uploads go to
 * the CRM API keyed by the company's real id, and saveCompanyToCache writes the company back to
 * the local DB.
 */
package ng.jiji.app.pages.agent.postcompany.model;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import ng.jiji.agent.entities.Company;
import ng.jiji.app.JijiApp;
import ng.jiji.app.api.PageRequest;
import ng.jiji.app.storage.dbs.AgentDB;
import ng.jiji.networking.base.OnFinish;

import org.json.JSONObject;

public class AgentPostCompanyModel {

    private Context appContext;
    private Company company;
    private String pendingImageFilePath;
    private Uri cameraImageUri;

    public AgentPostCompanyModel(Context context, PageRequest request) {
        // An id of zero or below means a new company. A positive id that the DB does not find also
        // falls through to the blank company below.
        if (request.getId() > 0) {
            company = getCompanyByOfflineId(request.getId());
        }
        if (company == null) {
            company = new Company(0);
        }
        appContext = context;
    }

    public void restoreState(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("company_image_uri"))
                cameraImageUri = Uri.parse(bundle.getString("company_image_uri"));

            // The ids are restored only when the company JSON is present, and they are applied
            // after setData, so the saved ids win over whatever setData leaves.
            if (bundle.containsKey("last_company")) {
                try {
                    JSONObject data = new JSONObject(bundle.getString("last_company"));
                    company.setData(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(bundle.containsKey("last_company_id"))
                    company.setOfflineId(bundle.getInt("last_company_id"));
                if(bundle.containsKey("last_company_real_id"))
                    company.setRealId(bundle.getLong("last_company_real_id"));
            }
        }
    }

    /**
     * Opens a DB connection for this one lookup and closes it before returning; a null result
     * makes the constructor fall back to a blank company.
     */
    private Company getCompanyByOfflineId(int i) {
        AgentDB db = new AgentDB();
        Company out = db.getCompany(i);
        db.close();
        return out;
    }

    public void saveState(Bundle bundle) {
        if (cameraImageUri != null)
            bundle.putString("company_image_uri", cameraImageUri.toString());
        // restoreState parses this string with JSONObject, so the round trip depends on
        // Company.toString producing JSON.
        bundle.putString("last_company", company.toString());
        bundle.putInt("last_company_id", company.getOfflineId());
        bundle.putLong("last_company_real_id", company.getRealId());
    }

    public Company getCompany() {
        return company;
    }

    /**
     * The form data comes from the caller, not from the company object, and the outcome is
     * reported only through onFinish.
     */
    public void postCompany(JSONObject data, OnFinish onFinish) {
        JijiApp.app().apiCrm.agentUploadCompany(
                company.getRealId(),
                data,
                onFinish
        );
    }

    public void saveCompanyToCache() {
        AgentDB db = new AgentDB();
        // The last error is cleared before writing, so the cached copy is stored without it.
        company.setLastError(null);
        db.saveCompany(company, 1);
        db.close();
    }

    public void uploadCompanyImage(String filePath, OnFinish onFinish) {
        JijiApp.app().apiCrm.updateCompanyAvatar(
                company.getRealId(),
                filePath,
                onFinish
        );
    }

    public void updateWithRemoteCompanyData(JSONObject res) {
        company.updateWithJSON(res);
    }

    public void setPendingImageFilePath(String imagePath) {
        pendingImageFilePath = imagePath;
    }

    public String getPendingImageFile() {
        return pendingImageFilePath;
    }

    public void savePendingImageAsCompanyImage() {
        if (pendingImageFilePath != null) {
            if (pendingImageFilePath.startsWith("/"))
                pendingImageFilePath = "file://" + pendingImageFilePath;
            company.setNewImageUrl(pendingImageFilePath);
            pendingImageFilePath = null;
        }
    }
}
