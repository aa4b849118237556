/*
 * Receives one load result: the companies (null on failure), whether loading succeeded, and
 * whether more pages can be requested.
 */
package ng.jiji.app.pages.agent.companies.model;

import java.util.List;

import ng.jiji.agent.entities.Company;

public interface ICompaniesLoadedListener {
    void onCompaniesLoaded(List<Company> companies, boolean success, boolean hasMore);
}
