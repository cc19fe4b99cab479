// A stand-in for Google Sign-In's GoogleSignInAccount, written from this app's calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {

    private final String id;
    private final String email;
    private final String givenName;
    private final String familyName;

    GoogleSignInAccount(String id, String email, String givenName, String familyName) {
        this.id = id;
        this.email = email;
        this.givenName = givenName;
        this.familyName = familyName;
    }

    /**
     * Reads "id,email,First Last". The name's first word is the given name and the rest the family
     * name; a part that is absent is null.
     */
    static GoogleSignInAccount parse(String account) {
        String[] parts = account.split(",", 3);
        String email = parts.length > 1 ? parts[1].trim() : null;
        String name = parts.length > 2 ? parts[2].trim() : "";
        int space = name.indexOf(' ');
        String givenName = name.isEmpty() ? null : space < 0 ? name : name.substring(0, space);
        String familyName = space < 0 ? null : name.substring(space + 1).trim();
        return new GoogleSignInAccount(parts[0].trim(), email, givenName, familyName);
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getGivenName() {
        return givenName;
    }

    public String getFamilyName() {
        return familyName;
    }
}
