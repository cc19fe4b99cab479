/*
 * Gathers app-wide values as interface fields, which Java makes implicitly public, static and
 * final, so any class can read them directly or by implementing the interface. They fall into
 * groups: text shown to users, string keys, names of JSON response fields, integer identifiers for
 * search filter sections, timeouts and paging sizes, short codes prefixed P_, and screen labels in
 * the nested SCREENS interface. All are compile-time constants; REQUEST_TIMEOUT's multiplication
 * is folded by the compiler, so callers compiled against these values inline them and must be
 * rebuilt after a change.
 */
package com.example.nasimxon.components.utils;

public interface Constants {
    /**
     * Ends with a slash, so relative endpoint paths join onto it without one of their own.
     */
    String BASE_URL = "https://webservice.example/v3/";

    String POUND = "?";
    String UP_TO = "up to";
    String ZERO_PRICE = "?0";
    String ONE_PRICE = "?1";
    String CALL_FOR_PRICE = "Call for price";
    String ZERO_DISTANCE = "Within 1 mile";
    String ANY = "Any";
    String PLEASE_SELECT = "Please Select";
    String MULTIPLE = "Multiple";
    String NOT_SUPPLIED = "Not Supplied";
    String UNLISTED = "Unlisted";
    String VehicleId = "VehicleId";
    String VehicleUrl = "VehicleUrl";
    String ClickOriginKey = "ClickOriginKey";
    String ShortListImpression = "ShortListImpression";
    String Type = "Type";

    String AdditionalData = "EmailAdditionalData";
    String EmailDescription = "EmailDescription";
    String EmailName = "EmailName";
    String EmailWMWData = "EmailWMWData";

    String MAX = "Max";
    String MIN = "Min";

    /**
     * BUDGET to MORE_OPTIONS run 1 to 11, MAKE_MODEL is 0 and TRIMS is 13, while MODELS is
     * negative; any switch or lookup keyed on these values needs its own case for MODELS.
     */
    int BUDGET = 1;
    int AGE_MILEAGE = 2;
    int TRANSMISSION = 3;
    int FUEL_TYPE = 4;
    int BODY_STYLE = 5;
    int COLOURS = 6;
    int VEHICLE_SPEC = 7;
    int PERFORMANCE = 8;
    int RUNNING_COST = 9;
    int KEYWORDS = 10;
    int MORE_OPTIONS = 11;
    int MODELS = -12;
    int TRIMS = 13;
    int MAKE_MODEL = 0;
    int SHORTLIST_LIMIT = 25;
    /**
     * Equals 40000, a thousand times the 40 used by the three timeouts below; each caller must
     * pass the unit its scale implies.
     */
    int REQUEST_TIMEOUT = 40 * 1000;

    int PER_PAGE = 15;
    String APP_VERSION = "4.3";
    String APP_TYPE = "Motors";

    String DEVICE_NAME_ANDROID = "Android";
    String DEVICE_NAME_TABLET = "AndroidTablet";

    /**
     * These three share one value, so changing one alone gives connect, read and write different
     * limits.
     */
    int CONNECT_TIMEOUT = 40;
    int READ_TIMEOUT = 40;
    int WRITE_TIMEOUT = 40;

    /* Keys */
    String SENT_SHORTLIST_KEY = "SENT_SHORTLIST_KEY";
    String UID_KEY = "UID_KEY";
    String UID = "uid";
    String SHORTLIST_KEY = "SHORTLIST_KEY";
    String DELETED_SHORTLIST_KEY = "DELETED_SHORTLIST_KEY";

    /* Add recently see */
    String RECENTLY_SEEN = "RECENTLY_SEEN";
    String RECENTLY_USER_ID = "RECENTLY_USER_ID";
    String IS_CAR_SEARCH_SELECTED = "IS_CAR_SEARCH_SELECTED";

    String ReserveCar = "ReserveCar";
    String DealerId = "DealerId";
    String UserData = "UserData";
    String VehicleDetails = "VehicleDetails";
    String Vehicle = "Vehicle";
    String Dealer = "Dealer";
    String TestDrive = "TestDrive";
    String Reservation = "Reservation";
    String DealerDetails = "DealerDetails";

    /**
     * Casing is mixed across these values ("IsValid" and "IS_INTRO"), so each must be used exactly
     * as written.
     */
    String IS_VALID = "IsValid";
    String IS_INTRO = "IS_INTRO";
    String NEW_SOCIAL_USER = "NEW_SOCIAL_USER";


    /* messages */
    String SERVICE_NOT_AVAILABLE = "We sorry, but the service is not available at the moment";
    String INFO_INTERNET_CONNECTION = "Please check your connection and try again";

    /* car sd*/
    String CAR_SD = "car_sd";
    String VAN_SD = "can_sd";

    /* Default search params*/
    String DEFAULT_POSTCODE = "ox144er";
    /**
     * Latitude and longitude in decimal degrees.
     */
    double DEFAULT_LATITUDE = 52.92260198997960;
    double DEFAULT_LONGITUDE = -1.46744881348129;
    String DEFAULT_SOLD_STATUS = "both";
    String NATIONAL = "National";
    /**
     * Held as a string, so it must be parsed before any arithmetic.
     */
    String NATIONAL_DISTANCE = "1000";
    int DEFAULT_INTERVAL = 55;

    String WEB_URL = "web_url";
    String FILTERS_SELECTED = "Filters Selected";

    String FullUserDetail = "FullUserDetail";

    /**
     * Each P_ value is its name without the prefix, in lowercase, except P_MOTTRIM, whose value
     * ends in an extra s.
     */
    String P_MOTMAKES = "motmakes";
    String P_MOTMODELS = "motmodels";
    String P_MOTTRIM = "mottrims";
    String P_MOTSHLISY = "motshlisy";
    String P_MOTLOIN = "motloin";
    String P_MOTCRAC = "motcrac";
    String P_MOTLOG = "motlog";
    String P_MOTCHPWD = "motchpwd";
    String P_MOTVEDET = "motvedet";
    String P_MOTTOCO = "mottoco";
    String P_MOTDEASTOCK = "motdeastock";
    String P_MOTUSDE = "motusde";
    String P_MOTGEEM = "motgeem";
    String P_MOTSECH = "motsech";
    String P_MOTSASHLI = "motsashli";
    String P_MOTDEEM = "motdeem";
    String P_MOTUPAC = "motupac";
    String P_MOTMYGR = "motmygr";

    String P_MOTFACET = "motfacet";
    String P_MOTSASE = "motsase";
    String P_MOTGENOT = "motgenot";
    String P_MOTGESHLI = "motgeshli";
    String P_MOTDESHLI = "motdeshli";
    String P_MOTGEGADET = "motgegadet";
    String P_MOTGESOLOLIUR = "motgesololiur";
    String P_MOTDESE = "motdese";
    String P_MOTGESASE = "motgesase";
    String P_MOTRESASE = "motresase";
    String P_MOTVEHVAL = "motvehval";
    String P_MOTVEHVRM = "motvehvrm";
    String P_MOTBODY = "motbody";
    String P_MOTFUEL = "motfuel";
    String P_MOTNEARDEA = "motneardea";
    String P_MOTREPA = "motrepa";
    String P_MOTSEEM = "motseem";

    int ASSOCIATED_VEHICLE_COUNT = 3;

    /* Profile Params */
    String PARAM_USERNAME = "username";
    String PARAM_AUTHTOKEN_TYPE = "authtokenType";
    String PARAM_CONFIRMCREDENTIALS = "confirmCredentials";

    String ActivityId = "ActivityId";
    String ParentName = "ParentName";
    String IsParent = "IsParent";
    String CurrentPage = "CurrentPage";

    String SESSION_TIMEOUT = "sessionTimeout";

    /*response fields*/
    String Data = "Data";
    String DefaultPostCode = "OX14ER";
    String PostCode = "PostCode";
    String ProviderName = "ProviderName";
    String Facets = "Facets";
    String IsSelected = "IsSelected";
    String FuelType = "FuelType";
    String BodyTypes = "BodyTypes";
    String Transmissions = "Transmissions";
    String Colours = "Colours";
    String MakeModels = "MakeModels";
    String Manufacturers = "Manufacturers";
    String Models = "Models";
    String IsVehicleStandOut = "IsVehicleStandOut";
    String Name = "Name";
    String Value = "Value";

    String TotalCount = "TotalCount";

    String Version = "Version";
    String Doors = "Doors";
    String Seats = "Seats";
    String DriveTrain = "DriveTrains";

    String Availability = "Availability";
    String CONFIRMPASSWORD = "ConfirmPassword";
    String OLDPASSWORD = "OldPassword";
    String NEWPASSWORD = "NewPassword";
    String RememberMe = "RememberMe";

    String DealerEmail = "Email";
    String ImageNumber = "ImageNumber";
    String VehicleImageUrl = "VehicleImageUrl";
    String VehicleType = "VehicleType";
    String StillForSale = "StillForSale";
    String OtherOptions = "OtherOptions";
    String SafetyRatings = "SafetyRatings";
    String Ticket = "Ticket";

    String Vehicles = "Vehicles";
    String Location = "Location";

    String ServiceHistory = "ServiceHistory";
    String Ids = "Ids";

    /**
     * Members of the nested interface are also public static final constants, reached as
     * Constants.SCREENS.HomeFragment and so on.
     */
    interface SCREENS {
        String HomeFragment = "Home Screen";
        String SearchFragment = "Search Result Screen";
        String VehicleDetailsActivity = "Vehicle Details Screen";

        String MyGarageFragment = "MyGarage Home Screen";
        String MyGarageDetailsFragment = "MyGarage Details Screen";

        String SavedSearchListFragment = "MyGarage Saved Searches Screen";
        String SavedEmailListFragment = "MyGarage Email Activities Screen";
        String SavedShortListFragment = "MyGarage Saved Shortlist Screen";

        String ShortListFragment = "Shortlist Screen";
        String RegisterActivity = "Register Form Screen";
        String LoginFragment = "Login Screen";
        String NewsFragment = "News Screen";
        String SocialViewActivity = "Social View Screen";
        String SmartSearchFragment = "Smart Search Screen";
        String InfoFragment = "Info Screen";
        String NewsDetailDialog = "News Details  Screen";
        String FullScreenImageDialog = "Full Image Screen";
        String MapDialog = "Map Screen";
        String RegisterNowActivity = "Register Now Screen";
        String RefineSearchActivity = "Refine Search Screen";

    }
}
