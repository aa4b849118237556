package com.melvadex.libsmileid.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Contains the user's ID information
 */
public final class SIDUserIdInfo implements InterchangeFormat {

  private JSONObject jsonObject = new JSONObject();

  private String country = "";
  private String countryCode= "";
  private String idType = "";
  private String idNumber = "" ;
  /**
   * Names and email are stored here under their JSON keys, so setFirstName and
   * additionalValue(FIRST_NAME, …) overwrite each other, and removeAdditionalValue can drop them.
   */
  private Map<String, String> additionalEntries = new HashMap<String, String>();
  private String currentHash ;
  /**
   * The name id info section.
   */
  public final static String SECTION_NAME = "id_info";
  public static final String FIRST_NAME = "first_name";
  public static final String MIDDLE_NAME = "middle_name";
  public static final String LAST_NAME = "last_name";
  public static final String COUNTRY = "country";
  public static final String ID_TYPE = "id_type";
  public static final String ID_NUMBER = "id_number";
  public static final String DOB = "dob";

  private final static String ENTERED = "entered";
  private final static String EMAIL = "email";

  public SIDUserIdInfo() {
    currentHash = this.toString();
  }


  /**
   * Sets first name.
   *
   * @param firstName the first name
   */
  public void setFirstName(String firstName) {
    additionalEntries.put(FIRST_NAME, firstName);
  }

  /**
   * Sets last name.
   *
   * @param lastName the last name
   */
  public void setLastName(String lastName) {
    additionalEntries.put(LAST_NAME,lastName);
  }

  /**
   * Sets middle name.
   *
   * @param middleName the middle name
   */
  public void setMiddleName(String middleName) {
    additionalEntries.put(MIDDLE_NAME,middleName);
  }

  /**
   * Sets country.
   *
   * @param country the country
   */
  public void setCountry(String country) {
    // countryCode is always recomputed from the name, so calling setCountry after setCountryCode
    // discards the code set earlier.
    this.country = country;
    this.countryCode= CountryList.getCode(country);
  }

  /**
   * Sets id type.
   *
   * @param idType the id type
   */
  public void setIdType(String idType) {
    this.idType = idType;
  }

  /**
   * Sets id number.
   *
   * @param idNumber the id number
   */
  public void setIdNumber(String idNumber) {
    this.idNumber = idNumber;
  }

  /**
   * Sets email.
   *
   * @param email the email
   */
  public void setEmail(String email) {
    additionalEntries.put(EMAIL, email);
  }

  /**
   * Gets first name.
   *
   * @return the first name
   */
  public String getFirstName() {
    return additionalEntries.get(FIRST_NAME);

  }
  /**
   * Gets last name.
   *
   * @return the last  name
   */
  public String getLastName() {
    return additionalEntries.get(LAST_NAME);
  }
  /**
   * Gets middle name.
   *
   * @return the middle name
   */
  public String getMiddleName() {
      return additionalEntries.get(MIDDLE_NAME);
  }
  /**
   * Gets country.
   *
   * @return the country
   * @deprecated use {@link #getCountryCode()}
   */
  @Deprecated
  public String getCountry() {
    return country;
  }
  /**
   * Gets id type.
   *
   * @return the id type
   */
  public String getIdType() {
    return idType;
  }
  /**
   * Gets id number.
   *
   * @return the id number
   */
  public String getIdNumber() {
    return idNumber;
  }
  /**
   * Gets the email.
   *
   * @return the email
   */
  public String getEmail() {
    return additionalEntries.get(EMAIL);

  }

  /**
   * Gets the country code.
   *
   * @return the country code
   */
  public String getCountryCode(){
    return countryCode;
  }
  /**
   * Sets the country code.
   *
   * @param countryCode the country code
   * {@link CountryList}
   */
  public void setCountryCode(String countryCode){
    this.countryCode= countryCode;
  }


  /**
   * Sets additional value.
   *
   * @param key the key
   * @param val the val
   * @return this instance
   */
  public SIDUserIdInfo additionalValue(String key, String val ){
    additionalEntries.put(key, val);
    return this;
  }
  /**
   * Removes additional value.
   *
   * @param key the key
   */
  public void removeAdditionalValue(String key ){
    additionalEntries.remove(key);
  }
  public Map<String, String> getAdditionalEntries(){
    return additionalEntries;
  }

  @Override
  public String toJsonString() throws JSONException {
    // TextUtils.isEmpty treats null and "" alike, so the country name is sent only when no code is
    // set.
    jsonObject.put(COUNTRY,TextUtils.isEmpty(countryCode)? country : countryCode);
     jsonObject.put(ID_TYPE,idType);
    jsonObject.put(ID_NUMBER,idNumber);
    // Entries go in after the fixed keys, so an entry named country, id_type or id_number replaces
    // that field. entered is put last and cannot be overridden.
    getMapContent();
    // Sent as the string "true" or "false", not as a JSON boolean.
    jsonObject.put(ENTERED, String.valueOf(dataEntered()));
    return String.valueOf(jsonObject);
  }
  private void getMapContent() throws JSONException {
    for (String key : additionalEntries.keySet()) {
      jsonObject.put(key, additionalEntries.get(key));
    }
  }
  /**
   * Data entered boolean.
   *
   * @return the boolean
   */
  public boolean dataEntered() {
    // Depends only on idNumber: "" gives false, while any other value, including null, gives true.
    return !"".equals(idNumber);
  }

   /**
    * True when toString differs from the snapshot taken in the constructor or clear(). toString
    * includes jsonObject, so calling toJsonString also changes the result.
    */
   boolean isSet(){
    return !currentHash.equals(toString());
  }

  /**
   * A null in any compared field on either side yields false, even when both sides hold null.
   * currentHash is compared too, so equal data with different snapshots is unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }
    if (!(o instanceof SIDUserIdInfo)) {
      return false;
    }
    SIDUserIdInfo other = (SIDUserIdInfo) o;

    if (this.jsonObject == null )
      return false;
    if( !this.jsonObject.equals(other.jsonObject))
        return false;
    if (this.country == null || other.country== null) {
      return false;
    }
    if (!this.country .equals(other.country)) {
      return false;
    }

    if (this.countryCode== null || other.countryCode== null) {
      return false;
    }
    if (!this.countryCode.equals(other.countryCode)) {
      return false;
    }

    if (this.idType == null || other.idType== null) {
      return false;
    }

    if (!this.idType.equals(other.idType)) {
      return false;
    }
    if (this.idNumber== null || other.idNumber == null) {
      return false;
    }

    if (!this.idNumber.equals(other.idNumber)) {
      return false;
    }
    if (this.additionalEntries == null || other.additionalEntries== null) {
      return false;
    }

    if (!this.additionalEntries.equals(other.additionalEntries)) {
      return false;
    }
    if (this.currentHash == null || other.currentHash== null) {
      return false;
    }

    if (!this.currentHash.equals(other.currentHash)) {
      return false;
    }

    return true;
  }

  /**
   * Uses the same fields as equals.
   */
  @Override
  public int hashCode() {
    int result = jsonObject != null ? jsonObject.hashCode() : 0;
    result = 31 * result + (country != null ? country.hashCode() : 0);
    result = 31 * result + (countryCode != null ? countryCode.hashCode() : 0);
    result = 31 * result + (idType != null ? idType.hashCode() : 0);
    result = 31 * result + (idNumber != null ? idNumber.hashCode() : 0);
    result = 31 * result + (additionalEntries != null ? additionalEntries.hashCode() : 0);
    result = 31 * result + (currentHash != null ? currentHash.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SIDUserIdInfo{" +
      "jsonObject=" + jsonObject +
      ", country='" + country + '\'' +
      ", countryCode='" + countryCode + '\'' +
      ", idType='" + idType + '\'' +
      ", idNumber='" + idNumber + '\'' +
      ", additionalEntries=" + additionalEntries +
      '}';
  }

  @Override
  public void clear() {
    // Unlike PartnerParams.clear(), jsonObject is replaced too, so keys from earlier toJsonString
    // calls are dropped. The new map also detaches any map fetched from getAdditionalEntries.
    jsonObject = new JSONObject();
    country ="";
    countryCode = "";
    idType ="";
    idNumber = "";
    additionalEntries = new HashMap<String, String>();
    currentHash = this.toString();
  }
}
