/*
 * Holds the registration payload that Gson exchanges with the server. Each Java field is bound to
 * its JSON key by @SerializedName. Lombok @Data adds accessors, equals, hashCode and toString, and
 * the class is Serializable.
 */
package com.lanrolin.activities.register.model;

import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.common.net_objects.MotorsAddress;

import java.io.Serializable;

import lombok.Data;

@Data
public class RegisterModel implements Serializable {

    /**
     * The MembershipUserKey JSON key is filled from the field named ticket, so the Lombok
     * setTicket and setMembershipUserKey both write the same value.
     */
    @SerializedName("MembershipUserKey")
    public String ticket;

    @SerializedName("Password")
    public String password;

    @SerializedName("Address")
    public MotorsAddress address;

    @SerializedName("FirstName")
    public String firstName;

    @SerializedName("LastName")
    public String lastName;

    @SerializedName("EmailAddress")
    public String emailAddress;

    @SerializedName("ProviderName")
    public String providerName;

    @SerializedName("MobileNumber")
    public String mobileNumber;

    @SerializedName("Salutation")
    public String salutation;

    @SerializedName("Line1")
    public String line1;

    @SerializedName("Competitions")
    public boolean competitions;

    @SerializedName("MotorsUpdates")
    public boolean motorsUpdates;

    @SerializedName("LatestNews")
    public boolean latestNews;

    @SerializedName("ThirdParties")
    public boolean thirdParties;

    @SerializedName("TermsAccepted")
    public boolean termsAccepted;

    /**
     * Lombok does not generate a setter when a method with the same name already exists, so this
     * explicit setter is the one used.
     */
    public void setSalutation(String salutation) {
        this.salutation = salutation;
    }

    public void setTermsAccepted(boolean termsAccepted) {
        this.termsAccepted = termsAccepted;
    }

    public void setMembershipUserKey(String ticket) {
        this.ticket = ticket;
    }
}
