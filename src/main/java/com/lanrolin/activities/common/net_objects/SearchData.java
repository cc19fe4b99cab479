/*
 * Holds one vehicle search's filter settings in two forms: ChoiceItem lists that the screens work
 * with, which are transient so Gson and the parcel skip them, and the name lists, ranges, flags
 * and option codes that Gson writes under their @SerializedName keys. Each ChoiceItem list setter
 * copies its input and rewrites the matching name list in place. copyFrom goes the other way,
 * rebuilding ChoiceItems from a source's name lists so both forms end up filled. The has...
 * predicates report whether a filter group differs from its "no filter" value, treating null, -1,
 * empty strings and each option's Any code as unset. writeToParcel and the Parcel constructor must
 * walk the fields in the same fixed order, and equals and hashCode compare the Gson-named fields
 * only.
 */
package com.lanrolin.activities.common.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.nasimxon.components.utils.StringUtils;
import com.example.nasimxon.components.utils.net_objects.ChoiceItem;
import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.filter.Acceleration;
import com.lanrolin.activities.filter.AnnualTax;
import com.lanrolin.activities.filter.Co2EmissionOption;
import com.lanrolin.activities.filter.FuelEfficiencyOption;
import com.lanrolin.activities.filter.InsuranceGroupOption;
import com.lanrolin.activities.mileage.SortOption;
import com.lanrolin.activities.filter.TankRangeOption;
import com.lanrolin.activities.filter.TopSpeedOption;
import com.lanrolin.activities.filter.VehicleType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchData implements Parcelable {
    /**
     * Boxed Booleans like this one have three states. The parcel writes them as byte 0 for null, 1
     * for true and 2 for false. The has... checks treat null and false alike, so only an explicit
     * true counts as a filter.
     */
    @SerializedName("BatteryIsLeased")
    private Boolean batteryIsLeased;
    @SerializedName("BatteryIsWarrantyWhenNew")
    private Boolean batteryIsWarrantyWhenNew;
    /**
     * Battery option codes stay null until set. hasBatteryRange counts them as unset when
     * StringUtils.isEmpty reports them empty, and reset nulls both.
     */
    @SerializedName("SelectedBatteryFastChargeMinutes")
    private String selectedBatteryFastChargeMinutes;
    @SerializedName("SelectedBatteryRangeMiles")
    private String selectedBatteryRangeMiles;
    /**
     * The no-arg constructor leaves this null, but reset fills it with SortOption.Distance's
     * value. As a result, sortOrder alone makes a reset object differ from a fresh one in equals.
     */
    @SerializedName("SortOrder")
    private Integer sortOrder;
    /**
     * Defaults to true, and reset restores true. hasPriceFilter counts false as an active price
     * filter even when no price bounds are set. Its setter does not raise the changed flag.
     */
    @SerializedName("IsPriceExcludeVATSearch")
    private boolean priceExcludeVatSearch = true;
    /**
     * "both" is the default. reset and hasPriceFilter treat it as no VAT filter, and
     * hasPriceFilter compares it ignoring case, so "BOTH" also counts as unset.
     */
    @SerializedName("SelectedVATInclusionType")
    private String selectedVatInclusionType = "both";
    /**
     * The range bounds from here on are nullable Integers. The has... checks treat null and -1 the
     * same way, so either one leaves that end of the range open.
     */
    @SerializedName("MinAge")
    private Integer minAge;
    @SerializedName("MaxAge")
    private Integer maxAge;
    @SerializedName("MinMileage")
    private Integer minMileage;
    @SerializedName("MaxMileage")
    private Integer maxMileage;
    /**
     * Monthly cost bounds are serialized as MinPaymentMonthlyCost and MaxPaymentMonthlyCost. No
     * has... check reads them. reset nulls them together with deposit, term and mileage.
     */
    @SerializedName("MinPaymentMonthlyCost")
    private Integer minCost;
    @SerializedName("MaxPaymentMonthlyCost")
    private Integer maxCost;
    @SerializedName("MinPrice")
    private Integer minPrice;
    @SerializedName("MaxPrice")
    private Integer maxPrice;
    /**
     * Defaults to 1000, and reset restores 1000. setDistance takes an int, so a null here, which
     * the parcel can carry, cannot be copied by copyFrom without unboxing failing.
     */
    @SerializedName("Distance")
    private Integer distance = 1000;
    /**
     * Page size defaults to 15 and reset sets 15 again. The current page starts at 1, and reset
     * never changes it.
     */
    @SerializedName("PageSize")
    private Integer pageSize = 15;
    @SerializedName("CurrentPage")
    private Integer currentPage = 1;
    /**
     * Only the Long field in the class. It is parcelled with writeLong/readLong behind the same
     * presence byte that the Integer fields use.
     */
    @SerializedName("DealerId")
    private Long dealerId;
    /**
     * Starts as VehicleType.UsedCars' numeric value. setType takes an int and raises the changed
     * flag. reset leaves the type as it is.
     */
    @SerializedName("Type")
    private Integer type = VehicleType.UsedCars.getNumericValue();
    /**
     * Payment deposit, term and mileage are separate from the min/max mileage range above. They
     * are plain nullable values with no has... check, and reset nulls all three.
     */
    @SerializedName("PaymentDeposit")
    private Integer deposit;
    @SerializedName("PaymentTerm")
    private Integer term;
    @SerializedName("PaymentMileage")
    private Integer mileage;
    /**
     * Top speed, acceleration and tank range are read by hasVehicleFilter. Insurance group, fuel
     * efficiency, annual tax and CO2 are read by hasCostTaxFilter. Each counts as unset when null,
     * empty, or equal ignoring case to its option's Any code.
     */
    @SerializedName("SelectedTopSpeed")
    private String selectedTopSpeed;
    @SerializedName("MinPower")
    private Integer minPower;
    @SerializedName("MaxPower")
    private Integer maxPower;
    @SerializedName("SelectedAcceleration")
    private String selectedAcceleration;
    @SerializedName("SelectedInsuranceGroup")
    private String selectedInsuranceGroup;
    @SerializedName("SelectedFuelEfficiency")
    private String selectedFuelEfficiency;
    @SerializedName("SelectedCostAnnualTax")
    private String selectedCostAnnualTax;
    @SerializedName("SelectedTankRange")
    private String selectedTankRange;
    @SerializedName("SelectedCO2Emission")
    private String selectedCo2Emission;
    /**
     * hasSoldOrAdvertFilter treats a sold status of "both" and an advert type of "*" as no filter,
     * as well as null. reset nulls both.
     */
    @SerializedName("SelectedSoldStatus")
    private String selectedSoldStatus;
    @SerializedName("SelectedAdvertType")
    private String selectedAdvertType;
    @SerializedName("SelectedTowingBrakedMax")
    private String selectedTowingBrakedMax;
    @SerializedName("SelectedTowingUnBrakedMax")
    private String selectedTowingUnbrakedMax;
    /**
     * reset never touches the post code. copyFrom overwrites it only when the source's post code
     * is not null, so a copy from a source without one keeps the current value.
     */
    @SerializedName("PostCode")
    private String postCode;
    /**
     * These transient strings are skipped by Gson, left out of the parcel, equals, hashCode and
     * copyFrom, and no method here assigns them. Only their getters and toString read them.
     */
    private transient String lat;
    private transient String lng;
    private transient String locationId;
    private transient String jsonString;
    /**
     * Written only through setPaymentSearch, which raises the changed flag. toString prints it
     * under the label isMonthly.
     */
    @SerializedName("IsPaymentSearch")
    private boolean paymentSearch;
    /**
     * setOtherOptions recomputes recentlyAdded and reduced from the option names. Their own
     * setters store the value without raising the changed flag.
     */
    @SerializedName("IsRecentlyAdded")
    private boolean recentlyAdded;
    @SerializedName("IsReduced")
    private boolean reduced;
    @SerializedName("IsSavedSearch")
    private boolean savedSearch = false;
    /**
     * Transient and local to this object. reset clears excluded, and no method here sets
     * fromSmartSearch, so it stays false unless something outside writes it.
     */
    private transient boolean excluded;
    private transient boolean fromSmartSearch;


    /**
     * The UI-side ChoiceItem form of each list filter. Every setter for these except
     * setSafetyRatings stores a copy, then rewrites the matching Net name list from the items'
     * names. otherOptions and readyMakes have no Net twin: otherOptions only drives the reduced
     * and recentlyAdded flags, and readyMakes is only read by its getter and toString.
     */
    private transient List<ChoiceItem> transmissions = new ArrayList<>();
    private transient List<ChoiceItem> fuelTypes = new ArrayList<>();
    private transient List<ChoiceItem> bodyStyles = new ArrayList<>();
    private transient List<ChoiceItem> doors = new ArrayList<>();
    private transient List<ChoiceItem> seats = new ArrayList<>();
    private transient List<ChoiceItem> safetyRatings = new ArrayList<>();
    private transient List<ChoiceItem> otherOptions = new ArrayList<>();
    private transient List<ChoiceItem> colours = new ArrayList<>();
    private transient List<ChoiceItem> driveTrain = new ArrayList<>();
    private transient List<ChoiceItem> readyMakes = new ArrayList<>();
    /**
     * Dirty flag, and transient. The ChoiceItem list setters, setMakes, clearMakes, setDistance,
     * setType, setPaymentSearch, setOtherOptions and reset set it to true. Plain value setters
     * such as setMinPrice or setPostCode leave it alone. Only setChange can turn it back to false.
     */
    private transient boolean changed;
    /**
     * Makes use the same ChoiceItem list both for the UI and the request under MakeModels.
     * setMakes stores the caller's list itself. The parcel writes it with writeTypedList and reads
     * it back with ChoiceItem.CREATOR.
     */
    @SerializedName("MakeModels")
    private List<ChoiceItem> makes = new ArrayList<>();
    /**
     * The Net lists hold only the item names and are what Gson and the parcel carry. bodyStylesNet
     * and coloursNet start empty, while the other Net lists start null until Gson, the parcel or a
     * list setter creates them.
     */
    @SerializedName("BodyStyles")
    private List<String> bodyStylesNet = new ArrayList<>();
    @SerializedName("Colours")
    private List<String> coloursNet = new ArrayList<>();
    /**
     * A HashSet, so duplicate keywords collapse and order is not kept. It is not written to the
     * parcel, so an unparcelled copy starts with the empty set from this initializer. setKeywords
     * and copyFrom store another object's set by reference.
     */
    @SerializedName("Keywords")
    private Set<String> keywords = new HashSet<>();
    @SerializedName("Transmissions")
    private List<String> transmissionsNet;
    @SerializedName("FuelTypes")
    private List<String> fuelTypesNet;
    @SerializedName("Doors")
    private List<String> doorsNet;
    @SerializedName("Seats")
    private List<String> seatsNet;
    @SerializedName("SafetyRatings")
    private List<String> safetyRatingsNet;
    @SerializedName("DriveTrains")
    private List<String> driveTrainNet;
    /**
     * Pre-registration and ex-demo flags count toward hasAgeOrMileage only when true. reset sets
     * both to null.
     */
    @SerializedName("IsPreReg")
    private Boolean preReg;
    @SerializedName("IsExDemo")
    private Boolean exDemo;
    @SerializedName("ClickOriginKey")
    private String clickOriginKey;
    /**
     * copyFrom copies this flag, and reset sets it to false rather than null. hasX checks never
     * read it, but equals does.
     */
    @SerializedName("IsPostCodeChanged")
    private Boolean postCodeChanged;
    /**
     * These five exclusion flags feed hasHistoryExclusions, which fires when any one of them is
     * TRUE. reset sets each of them back to null.
     */
    @SerializedName("ExcludeImports")
    private Boolean excludeImports;
    @SerializedName("ExcludeHistoryCatNCatD")
    private Boolean excludeHistoryCatNCatD;
    @SerializedName("ExcludeHistoryCatSCatC")
    private Boolean excludeHistoryCatSCatC;
    @SerializedName("ExcludeExFleet")
    private Boolean excludeExFleet;
    @SerializedName("ExcludeExHire")
    private Boolean excludeExHire;
    /**
     * Engine size bounds follow the same null-or--1 rule as the other ranges, as checked by
     * hasEngineSize.
     */
    @SerializedName("MinEngineSize")
    private Integer minEngineSize;
    @SerializedName("MaxEngineSize")
    private Integer maxEngineSize;

    /**
     * Gson uses a no-args constructor when one exists, so deserialized objects get the field
     * initializer defaults: distance 1000, pageSize 15, empty ChoiceItem lists. Only the JSON keys
     * present then overwrite them.
     */
    public SearchData() {
    }

    /**
     * Field initializers run before this body, so anything the parcel does not carry keeps its
     * default: keywords is an empty set, the ChoiceItem lists are empty, changed is false and lat
     * stays null. Reads must follow writeToParcel's order exactly, or every later field is read
     * from the wrong bytes.
     */
    protected SearchData(Parcel in) {
        byte bb = in.readByte();
        // Decodes the three-state byte: 0 becomes null, 1 becomes true, and any other value, which
        // writeToParcel writes as 2, becomes false.
        batteryIsLeased = bb == 0 ? null : bb == 1;
        byte tmpBatteryIsWarrantyWhenNew = in.readByte();
        batteryIsWarrantyWhenNew = tmpBatteryIsWarrantyWhenNew == 0 ? null : tmpBatteryIsWarrantyWhenNew == 1;
        selectedBatteryFastChargeMinutes = in.readString();
        selectedBatteryRangeMiles = in.readString();
        // A presence byte comes before each nullable Integer. 0 means null and no int follows,
        // while 1 means the next four bytes hold the value. For example, minAge 3 arrives as 1
        // then 3.
        if (in.readByte() == 0) {
            sortOrder = null;
        } else {
            sortOrder = in.readInt();
        }
        // Plain booleans take one byte, and any non-zero value reads as true.
        priceExcludeVatSearch = in.readByte() != 0;
        selectedVatInclusionType = in.readString();
        if (in.readByte() == 0) {
            minAge = null;
        } else {
            minAge = in.readInt();
        }
        if (in.readByte() == 0) {
            maxAge = null;
        } else {
            maxAge = in.readInt();
        }
        if (in.readByte() == 0) {
            minMileage = null;
        } else {
            minMileage = in.readInt();
        }
        if (in.readByte() == 0) {
            maxMileage = null;
        } else {
            maxMileage = in.readInt();
        }
        if (in.readByte() == 0) {
            minCost = null;
        } else {
            minCost = in.readInt();
        }
        if (in.readByte() == 0) {
            maxCost = null;
        } else {
            maxCost = in.readInt();
        }
        if (in.readByte() == 0) {
            minPrice = null;
        } else {
            minPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            maxPrice = null;
        } else {
            maxPrice = in.readInt();
        }
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readInt();
        }
        if (in.readByte() == 0) {
            pageSize = null;
        } else {
            pageSize = in.readInt();
        }
        if (in.readByte() == 0) {
            currentPage = null;
        } else {
            currentPage = in.readInt();
        }
        if (in.readByte() == 0) {
            dealerId = null;
        } else {
            dealerId = in.readLong();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        if (in.readByte() == 0) {
            deposit = null;
        } else {
            deposit = in.readInt();
        }
        if (in.readByte() == 0) {
            term = null;
        } else {
            term = in.readInt();
        }
        if (in.readByte() == 0) {
            mileage = null;
        } else {
            mileage = in.readInt();
        }
        selectedTopSpeed = in.readString();
        selectedAcceleration = in.readString();
        selectedInsuranceGroup = in.readString();
        selectedFuelEfficiency = in.readString();
        selectedCostAnnualTax = in.readString();
        selectedTankRange = in.readString();
        selectedCo2Emission = in.readString();
        selectedSoldStatus = in.readString();
        selectedAdvertType = in.readString();
        selectedTowingBrakedMax = in.readString();
        selectedTowingUnbrakedMax = in.readString();
        postCode = in.readString();
        paymentSearch = in.readByte() != 0;
        recentlyAdded = in.readByte() != 0;
        reduced = in.readByte() != 0;
        savedSearch = in.readByte() != 0;
        // Rebuilds the makes list using ChoiceItem.CREATOR for each element, matching
        // writeTypedList on the writing side.
        makes = in.createTypedArrayList(ChoiceItem.CREATOR);
        // createStringArrayList returns null when writeStringList was given null, so a Net list
        // that was null before parcelling comes back null.
        bodyStylesNet = in.createStringArrayList();
        coloursNet = in.createStringArrayList();
        transmissionsNet = in.createStringArrayList();
        fuelTypesNet = in.createStringArrayList();
        doorsNet = in.createStringArrayList();
        seatsNet = in.createStringArrayList();
        safetyRatingsNet = in.createStringArrayList();
        driveTrainNet = in.createStringArrayList();
        byte tmpPreReg = in.readByte();
        preReg = tmpPreReg == 0 ? null : tmpPreReg == 1;
        byte tmpExDemo = in.readByte();
        exDemo = tmpExDemo == 0 ? null : tmpExDemo == 1;
        clickOriginKey = in.readString();
        byte tmpPostCodeChanged = in.readByte();
        postCodeChanged = tmpPostCodeChanged == 0 ? null : tmpPostCodeChanged == 1;
        byte tmpExcludeImports = in.readByte();
        excludeImports = tmpExcludeImports == 0 ? null : tmpExcludeImports == 1;
        byte tmpExcludeHistoryCatNCatD = in.readByte();
        excludeHistoryCatNCatD = tmpExcludeHistoryCatNCatD == 0 ? null : tmpExcludeHistoryCatNCatD == 1;
        byte tmpExcludeHistoryCatSCatC = in.readByte();
        excludeHistoryCatSCatC = tmpExcludeHistoryCatSCatC == 0 ? null : tmpExcludeHistoryCatSCatC == 1;
        byte tmpExcludeExFleet = in.readByte();
        excludeExFleet = tmpExcludeExFleet == 0 ? null : tmpExcludeExFleet == 1;
        byte tmpExcludeExHire = in.readByte();
        excludeExHire = tmpExcludeExHire == 0 ? null : tmpExcludeExHire == 1;
        // Engine sizes and then power are read last, after the exclusion flags, because that is
        // where writeToParcel puts them, not where the fields are declared.
        if (in.readByte() == 0) {
            minEngineSize = null;
        } else {
            minEngineSize = in.readInt();
        }
        if (in.readByte() == 0) {
            maxEngineSize = null;
        } else {
            maxEngineSize = in.readInt();
        }
        if (in.readByte() == 0) {
            minPower = null;
        } else {
            minPower = in.readInt();
        }
        if (in.readByte() == 0) {
            maxPower = null;
        } else {
            maxPower = in.readInt();
        }
    }

    public Boolean getPostCodeChanged() {
        return postCodeChanged;
    }

    /**
     * Reads the transient ChoiceItem list, which setColours, copyFrom and reset fill. Colour names
     * that only reached coloursNet through Gson or the parcel do not count here until copyFrom
     * rebuilds the items.
     */
    public boolean hasColours() {
        return colours != null && !colours.isEmpty();
    }

    public void setMaxCost(Integer max) {
        this.maxCost = max;
    }

    public Boolean getPreReg() {
        return preReg;
    }

    /**
     * Reads the doorsNet name list, so names from Gson, the parcel or setDoors all count.
     */
    public boolean hasDoors() {
        return doorsNet != null && !doorsNet.isEmpty();
    }

    public void setMaxEngineSize(Integer maxEngineSize) {
        this.maxEngineSize = maxEngineSize;
    }

    public String getJsonString() {
        return jsonString;
    }

    /**
     * True when either engine size bound is neither null nor -1. For example, min -1 and max 2000
     * gives true, while both null gives false.
     */
    public boolean hasEngineSize() {
        return !((minEngineSize == null || minEngineSize == -1) && (maxEngineSize == null || maxEngineSize == -1));
    }

    public void setMaxMileage(Integer maxMileage) {
        this.maxMileage = maxMileage;
    }

    /**
     * Returns the live set. Edits made through it change this object and any other object that
     * shares the set through copyFrom or setKeywords.
     */
    public Set<String> getKeywords() {
        return keywords;
    }

    /**
     * True when the range or fast-charge code is non-empty by StringUtils.isEmpty, or when either
     * battery flag is explicitly true. For example, everything null except batteryIsLeased = true
     * gives true, and reset's false flags give false.
     */
    public boolean hasBatteryRange() {
        return !(StringUtils.isEmpty(selectedBatteryRangeMiles) && StringUtils.isEmpty(selectedBatteryFastChargeMinutes) && (batteryIsLeased == null || !batteryIsLeased) &&
                (batteryIsWarrantyWhenNew == null || !batteryIsWarrantyWhenNew));
    }

    public void setMaxPower(Integer power) {
        this.maxPower = power;
    }

    public String getLat() {
        return lat;
    }

    /**
     * Like hasColours, this reads the transient ChoiceItem list rather than fuelTypesNet.
     */
    public boolean hasFuelTypes() {
        return fuelTypes != null && !fuelTypes.isEmpty();
    }

    public void setMaxPrice(Integer maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getLng() {
        return lng;
    }

    /**
     * Each flag counts only when it is TRUE. For example, excludeExFleet = true with the rest null
     * gives true, while all five false or null gives false.
     */
    public boolean hasHistoryExclusions() {
        return !((excludeImports == null || !excludeImports) && (excludeHistoryCatNCatD
                == null || !excludeHistoryCatNCatD) && (excludeHistoryCatSCatC ==
                null || !excludeHistoryCatSCatC) && (excludeExFleet == null ||
                !excludeExFleet) && (excludeExHire == null || !excludeExHire));
    }

    public void setMileage(Integer mileage) {
        this.mileage = mileage;
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * False both for a null set, which setKeywords can store, and for an empty one.
     */
    public boolean hasKeywords() {
        return keywords != null && !keywords.isEmpty();
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    /**
     * Returns the stored list itself, and copyFrom may share that list with another SearchData, so
     * edits made through it reach both.
     */
    public List<ChoiceItem> getMakes() {
        return makes;
    }

    /**
     * setMakes(null) is accepted, and in that case this returns false, just as it does for an
     * empty list.
     */
    public boolean hasMakes() {
        return makes != null && !makes.isEmpty();
    }

    public void setMinCost(Integer minCost) {
        this.minCost = minCost;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    /**
     * True when reduced or recentlyAdded is set, or the advert type is neither null nor "*", or
     * the sold status is neither null nor "both", ignoring case. For example, type "*", status
     * "BOTH" and recentlyAdded true gives true.
     */
    public boolean hasSoldOrAdvertFilter() {
        return !((!reduced && !recentlyAdded) && (selectedAdvertType == null || selectedAdvertType.equalsIgnoreCase("*")) &&
                (selectedSoldStatus == null || selectedSoldStatus.equalsIgnoreCase("both")));
    }

    public void setMinEngineSize(Integer minEngineSize) {
        this.minEngineSize = minEngineSize;
    }

    public Integer getMaxCost() {
        return maxCost;
    }

    /**
     * True when any of top speed, acceleration or tank range holds a code other than empty or its
     * Any code, when a power bound is neither null nor -1, or when driveTrainNet has names. It
     * reads the Net list, not the ChoiceItem one.
     */
    public boolean hasVehicleFilter() {
        return !((selectedTopSpeed == null || selectedTopSpeed.isEmpty() || selectedTopSpeed.equalsIgnoreCase(TopSpeedOption.Any.getCode())) && (minPower == null || minPower == -1)
                && (maxPower == null || maxPower == -1) && (selectedTankRange == null || selectedTankRange.isEmpty() || selectedTankRange.equalsIgnoreCase(TankRangeOption.Any.getCode()))
                && (selectedAcceleration == null || selectedAcceleration.isEmpty() || selectedAcceleration.equalsIgnoreCase(Acceleration.Any.getCode())) &&
                (driveTrainNet == null || driveTrainNet.isEmpty()));
    }

    public void setMinMileage(Integer minMileage) {
        this.minMileage = minMileage;
    }

    public Integer getMaxEngineSize() {
        return maxEngineSize;
    }

    /**
     * True when any of annual tax, insurance group, fuel efficiency or CO2 holds a code that is
     * non-empty and is not that option's Any code, compared ignoring case.
     */
    public boolean hasCostTaxFilter() {
        return !((selectedCostAnnualTax == null || selectedCostAnnualTax.isEmpty() || selectedCostAnnualTax.equalsIgnoreCase(AnnualTax.Any.getCode())) && (selectedInsuranceGroup == null || selectedInsuranceGroup.isEmpty() || selectedInsuranceGroup.equalsIgnoreCase(InsuranceGroupOption.Any.getCode())) &&
                (selectedFuelEfficiency == null || selectedFuelEfficiency.isEmpty() || selectedFuelEfficiency.equalsIgnoreCase(FuelEfficiencyOption.Any.getCode())) && (selectedCo2Emission == null ||
                selectedCo2Emission.isEmpty() || selectedCo2Emission.equalsIgnoreCase(Co2EmissionOption.Any.getCode())));
    }

    public void setMinPower(Integer minPower) {
        this.minPower = minPower;
    }

    public Integer getMaxMileage() {
        return maxMileage;
    }

    /**
     * Reads the name list, so this follows setSafetyRatingsNet and the parcel as well as
     * setSafetyRatings.
     */
    public boolean hasSafetyRatings() {
        return safetyRatingsNet != null && !safetyRatingsNet.isEmpty();
    }

    public void setMinPrice(Integer minPrice) {
        this.minPrice = minPrice;
    }

    public Integer getMaxPower() {
        return maxPower;
    }

    public boolean hasSeats() {
        return seatsNet != null && !seatsNet.isEmpty();
    }

    /**
     * Raises the changed flag whatever the value. reset calls this with false, so changed ends
     * true after a reset either way.
     */
    public void setPaymentSearch(boolean paymentSearch) {
        this.paymentSearch = paymentSearch;
        changed = true;
    }

    public Integer getMaxPrice() {
        return maxPrice;
    }

    /**
     * "1" (Any's code) means no towing limit, as do null and empty, compared ignoring case.
     */
    public boolean hasTowingFilter() {
        // True as soon as one of the two limits holds any other value. Both must be unset for
        // false.
        return !((selectedTowingUnbrakedMax == null || selectedTowingUnbrakedMax.isEmpty() || selectedTowingUnbrakedMax.equalsIgnoreCase("1"))
                && (selectedTowingBrakedMax == null || selectedTowingBrakedMax.isEmpty() || selectedTowingBrakedMax.equalsIgnoreCase("1")));
    }

    public void setOtherOptions(List<ChoiceItem> otherOptions) {
        // The list is copied, so later edits to the caller's list neither change these options nor
        // re-run the flag derivation. Null becomes an empty list, which clears both flags.
        this.otherOptions = otherOptions == null ? new ArrayList<>() : new ArrayList<>(otherOptions);
        // the reduced / recently added flags follow the chosen option names
        this.recentlyAdded = false;
        // Clearing both flags first means that dropping an option also drops its flag.
        this.reduced = false;
        // contains is a case-sensitive substring test. "Price Reduced" sets reduced but "reduced"
        // would not, and a single name containing both words sets both flags.
        for (ChoiceItem item : this.otherOptions) {
            if (item.getName().contains("Reduced")) {
                this.reduced = true;
            }
            if (item.getName().contains("Recently")) {
                this.recentlyAdded = true;
            }
        }
        changed = true;
    }

    public Integer getMileage() {
        return mileage;
    }

    public boolean hasTransmissions() {
        return this.transmissions != null && !this.transmissions.isEmpty();
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getMinAge() {
        return minAge;
    }

    /**
     * Transient and local to this object. reset sets it to false.
     */
    public boolean isExcluded() {
        return excluded;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public Integer getMinCost() {
        return minCost;
    }

    public Integer getMinEngineSize() {
        return minEngineSize;
    }

    public boolean isFromSmartSearch() {
        return fromSmartSearch;
    }

    /**
     * Unlike the list setters, this does not raise the changed flag.
     */
    public void setPriceExcludeVat(boolean priceExcludeVatSearch) {
        this.priceExcludeVatSearch = priceExcludeVatSearch;
    }

    public boolean isPaymentSearch() {
        return paymentSearch;
    }

    public void setRecentlyAdded(boolean recentlyAdded) {
        this.recentlyAdded = recentlyAdded;
    }

    public Integer getMinMileage() {
        return minMileage;
    }

    public boolean isPriceExcludeVat() {
        return priceExcludeVatSearch;
    }

    public void setReduced(boolean reduced) {
        this.reduced = reduced;
    }

    public Integer getMinPower() {
        return minPower;
    }

    public boolean isRecentlyAdded() {
        return recentlyAdded;
    }

    /**
     * Unlike the other list setters, this stores the caller's list itself rather than a copy.
     * Later edits to that list show through getSafetyRatings, but they only reach safetyRatingsNet
     * when this setter runs again.
     */
    public void setSafetyRatings(List<ChoiceItem> safetyRatings) {
        this.safetyRatings = safetyRatings == null ? new ArrayList<>() : safetyRatings;
        if (safetyRatingsNet == null) {
            safetyRatingsNet = new ArrayList<>();
        }
        // The Net list is cleared and refilled in place rather than replaced, so any other holder
        // of the same list object, such as a copyFrom source, sees the new names too.
        safetyRatingsNet.clear();
        for (ChoiceItem safetyRating : this.safetyRatings) {
            safetyRatingsNet.add(safetyRating.getName());
        }
        changed = true;
    }

    public Integer getMinPrice() {
        return minPrice;
    }

    public boolean isReduced() {
        return reduced;
    }

    /**
     * Replaces only the name list. It leaves the ChoiceItem list and the changed flag untouched,
     * and hasSafetyRatings reads this list.
     */
    public void setSafetyRatingsNet(List<String> safetyRatingsNet) {
        this.safetyRatingsNet = safetyRatingsNet;
    }

    public List<ChoiceItem> getOtherOptions() {
        return otherOptions;
    }

    public boolean isSavedSearch() {
        return savedSearch;
    }

    public void setSavedSearch(boolean savedSearch) {
        this.savedSearch = savedSearch;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    /**
     * Returns the filters to their defaults and leaves the changed flag true. type, dealerId,
     * currentPage, postCode, clickOriginKey, readyMakes and the transient location strings are
     * left as they are. Because sortOrder gets a value and the battery and post-code flags become
     * false rather than null, a reset object does not equal a newly constructed one.
     */
    public void reset() {
        pageSize = 15;
        sortOrder = SortOption.Distance.getValue();

        excluded = false;
        setPriceExcludeVat(true);
        setSelectedVatInclusionType("both");
        // Passing null to each ChoiceItem list setter gives an empty item list and an empty,
        // non-null Net list, creating the Net list first if it was null.
        setBodyStyles(null);
        setTransmissions(null);
        setFuelTypes(null);
        setDoors(null);
        setColours(null);
        setSeats(null);
        setSafetyRatings(null);
        setDriveTrain(null);
        // Null options also turn both the reduced and recentlyAdded flags off.
        setOtherOptions(null);
        setSelectedSoldStatus(null);
        setSelectedAdvertType(null);
        // Makes gets a new list rather than having the old one cleared. A list shared with another
        // object through copyFrom therefore keeps its entries, unlike keywords below.
        setMakes(new ArrayList<ChoiceItem>());
        setExDemo(null);
        setPreReg(null);
        setSelectedTopSpeed(null);
        setSelectedTankRange(null);
        setSelectedAcceleration(null);
        setSelectedCostAnnualTax(null);
        setSelectedInsuranceGroup(null);
        setSelectedFuelEfficiency(null);
        setSelectedCo2Emission(null);
        setSelectedTowingBrakedMax(null);
        setSelectedTowingUnbrakedMax(null);

        savedSearch = false;
        // parseInt gives the int 1000 that setDistance needs. Going through the setter also raises
        // the changed flag.
        setDistance(Integer.parseInt("1000"));
        // The set is cleared in place, so another object sharing it through copyFrom or
        // setKeywords loses its keywords too. The null check covers setKeywords(null).
        if (keywords != null) {
            keywords.clear();
        }
        minPrice = null;
        maxPrice = null;
        minCost = null;
        maxCost = null;
        minAge = null;
        maxAge = null;
        minMileage = null;
        maxMileage = null;
        selectedCostAnnualTax = null;
        selectedInsuranceGroup = null;
        selectedFuelEfficiency = null;
        selectedCo2Emission = null;
        term = null;
        deposit = null;
        mileage = null;
        changed = true;

        setPaymentSearch(false);

        postCodeChanged = false;
        // Battery flags become false rather than null. hasBatteryRange treats the two alike, but
        // equals and the parcel bytes (2 rather than 0) do not.
        batteryIsLeased = false;
        batteryIsWarrantyWhenNew = false;
        selectedBatteryRangeMiles = null;
        selectedBatteryFastChargeMinutes = null;

        setExcludeImports(null);
        setExcludeExHire(null);
        setExcludeExFleet(null);
        setExcludeHistoryCatSCatC(null);
        setExcludeHistoryCatNCatD(null);
        minEngineSize = null;
        maxEngineSize = null;
        minPower = null;
        maxPower = null;
    }

    /**
     * For example, items named "2" and "5" give seatsNet ["2", "5"] and a fresh copy of the item
     * list. Null gives both lists empty.
     */
    public void setSeats(List<ChoiceItem> seats) {
        this.seats = seats == null ? new ArrayList<>() : new ArrayList<>(seats);
        if (seatsNet == null) {
            seatsNet = new ArrayList<>();
        }
        seatsNet.clear();
        for (ChoiceItem seat : this.seats) {
            seatsNet.add(seat.getName());
        }
        changed = true;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setBatteryIsLeased(Boolean batteryIsLeased) {
        this.batteryIsLeased = batteryIsLeased;
    }

    public void setSeatsNet(List<String> seatsNet) {
        this.seatsNet = seatsNet;
    }

    public List<ChoiceItem> getReadyMakes() {
        return readyMakes;
    }

    public void setBatteryIsWarrantyWhenNew(Boolean batteryIsWarrantyWhenNew) {
        this.batteryIsWarrantyWhenNew = batteryIsWarrantyWhenNew;
    }

    public void setSelectedAcceleration(String selectedAcceleration) {
        this.selectedAcceleration = selectedAcceleration;
    }

    public List<ChoiceItem> getSafetyRatings() {
        return safetyRatings;
    }

    /**
     * Copies the items and rewrites bodyStylesNet from their names in the same way as setSeats.
     */
    public void setBodyStyles(List<ChoiceItem> bodyStyles) {
        this.bodyStyles = bodyStyles == null ? new ArrayList<>() : new ArrayList<>(bodyStyles);
        if (bodyStylesNet == null) {
            bodyStylesNet = new ArrayList<>();
        }
        bodyStylesNet.clear();
        for (ChoiceItem style : this.bodyStyles) {
            bodyStylesNet.add(style.getName());
        }
        changed = true;
    }

    public void setSelectedAdvertType(String selectedAdvertType) {
        this.selectedAdvertType = selectedAdvertType;
    }

    /**
     * equals calls other.canEqual(this). A subclass that overrides this to accept only its own
     * type therefore makes equality fail in both directions, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SearchData;
    }

    public List<String> getSafetyRatingsNet() {
        return safetyRatingsNet;
    }

    public void setBodyStylesNet(List<String> bodyStylesNet) {
        this.bodyStylesNet = bodyStylesNet;
    }

    public void setSelectedBatteryFastChargeMinutes(String selectedBatteryFastChargeMinutes) {
        this.selectedBatteryFastChargeMinutes = selectedBatteryFastChargeMinutes;
    }

    /**
     * Empties the list in place, which also empties it for any other object sharing it. When makes
     * is null, only the changed flag is raised.
     */
    public void clearMakes() {
        if (makes != null) {
            makes.clear();
        }
        changed = true;
    }

    public List<ChoiceItem> getSeats() {
        return seats;
    }

    /**
     * The only way to lower the changed flag. Every other method that touches the flag sets it to
     * true.
     */
    public void setChange(boolean change) {
        changed = change;
    }

    public void setSelectedBatteryRangeMiles(String selectedBatteryRangeMiles) {
        this.selectedBatteryRangeMiles = selectedBatteryRangeMiles;
    }

    /**
     * Copies a source search's filters into this one through the setters, so flags, lists and the
     * changed flag follow the setters' rules. The source's distance and type must not be null,
     * because setDistance and setType take int and unboxing null throws NullPointerException.
     * priceExcludeVatSearch, selectedVatInclusionType, paymentSearch, clickOriginKey, excluded and
     * the transient location fields keep this object's values.
     */
    public void copyFrom(SearchData search) {
        setMinPower(search.getMinPower());
        setMaxPower(search.getMaxPower());
        setMinEngineSize(search.getMinEngineSize());
        setMaxEngineSize(search.getMaxEngineSize());
        setExcludeImports(search.getExcludeImports());
        setExcludeHistoryCatNCatD(search.getExcludeHistoryCatNCatD());
        setExcludeHistoryCatSCatC(search.getExcludeHistoryCatSCatC());
        setExcludeExHire(search.getExcludeExHire());
        setExcludeExFleet(search.getExcludeExFleet());
        setBatteryIsLeased(search.getBatteryIsLeased());
        setBatteryIsWarrantyWhenNew(search.getBatteryIsWarrantyWhenNew());
        setSelectedBatteryRangeMiles(search.getSelectedBatteryRangeMiles());
        setSelectedBatteryFastChargeMinutes(search.getSelectedBatteryFastChargeMinutes());
        setSortOrder(search.getSortOrder());
        setMinAge(search.getMinAge());
        setMaxAge(search.getMaxAge());
        setMinMileage(search.getMinMileage());
        setMaxMileage(search.getMaxMileage());
        setMinCost(search.getMinCost());
        setMaxCost(search.getMaxCost());
        setMinPrice(search.getMinPrice());
        setMaxPrice(search.getMaxPrice());
        setDistance(search.getDistance());
        setPageSize(search.getPageSize());
        setCurrentPage(search.getCurrentPage());
        setDealerId(search.getDealerId());
        setType(search.getType());
        setDeposit(search.getDeposit());
        setTerm(search.getTerm());
        setMileage(search.getMileage());
        setSelectedTopSpeed(search.getSelectedTopSpeed());
        setSelectedAcceleration(search.getSelectedAcceleration());
        setSelectedInsuranceGroup(search.getSelectedInsuranceGroup());
        setSelectedFuelEfficiency(search.getSelectedFuelEfficiency());
        setSelectedCostAnnualTax(search.getSelectedCostAnnualTax());
        setSelectedTankRange(search.getSelectedTankRange());
        setSelectedCo2Emission(search.getSelectedCo2Emission());
        setSelectedSoldStatus(search.getSelectedSoldStatus());
        setSelectedAdvertType(search.getSelectedAdvertType());
        setSelectedTowingUnbrakedMax(search.getSelectedTowingUnbrakedMax());
        setSelectedTowingBrakedMax(search.getSelectedTowingBrakedMax());
        setExDemo(search.getExDemo());
        setPreReg(search.getPreReg());
        setSavedSearch(search.isSavedSearch());
        // A null source post code keeps this object's own post code instead of erasing it.
        if (search.getPostCode() != null) {
            setPostCode(search.getPostCode());
        }
        // setOtherOptions runs at the end and replaces both of these flags with what the source's
        // option names give. A source whose reduced came only from JSON, with no options, ends up
        // copied as false.
        setRecentlyAdded(search.isRecentlyAdded());
        setReduced(search.isReduced());
        // Stores the source's list itself, so both objects then hold the same makes list.
        setMakes(search.getMakes());
        // The name list is taken first by reference. When it has names, each name becomes a
        // ChoiceItem with only its name set. For example, ["Saloon", "Estate"] gives two items,
        // and setBodyStyles then refills the shared list with the same two names.
        setBodyStylesNet(search.getBodyStylesNet());
        if (search.getBodyStylesNet() != null && !search.getBodyStylesNet().isEmpty()) {
            List<ChoiceItem> styles = new ArrayList<>();
            for (String style : search.getBodyStylesNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(style);
                styles.add(item);
            }
            setBodyStyles(styles);
        } else if (search.getBodyStyles() != null) {
            setBodyStyles(search.getBodyStyles());
        }
        setColoursNet(search.getColoursNet());
        if (search.getColoursNet() != null && !search.getColoursNet().isEmpty()) {
            List<ChoiceItem> colors = new ArrayList<>();
            for (String color : search.getColoursNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(color);
                colors.add(item);
            }
            setColours(colors);
        } else if (search.getColours() != null) {
            setColours(search.getColours());
        }
        // The source's keyword set is shared rather than copied. A later reset on either object
        // therefore clears the keywords of both.
        setKeywords(search.getKeywords());
        setTransmissionsNet(search.getTransmissionsNet());
        if (search.getTransmissionsNet() != null && !search.getTransmissionsNet().isEmpty()) {
            List<ChoiceItem> transmissions = new ArrayList<>();
            for (String transmission : search.getTransmissionsNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(transmission);
                transmissions.add(item);
            }
            setTransmissions(transmissions);
        } else if (search.getTransmissions() != null) {
            setTransmissions(search.getTransmissions());
        }
        setFuelTypesNet(search.getFuelTypesNet());
        if (search.getFuelTypesNet() != null && !search.getFuelTypesNet().isEmpty()) {
            List<ChoiceItem> types = new ArrayList<>();
            for (String type : search.getFuelTypesNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(type);
                types.add(item);
            }
            setFuelTypes(types);
        } else if (search.getFuelTypes() != null) {
            setFuelTypes(search.getFuelTypes());
        }
        setDoorsNet(search.getDoorsNet());
        if (search.getDoorsNet() != null && !search.getDoorsNet().isEmpty()) {
            List<ChoiceItem> doors = new ArrayList<>();
            for (String door : search.getDoorsNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(door);
                doors.add(item);
            }
            setDoors(doors);
        } else if (search.getDoors() != null) {
            setDoors(search.getDoors());
        }
        setSeatsNet(search.getSeatsNet());
        if (search.getSeatsNet() != null && !search.getSeatsNet().isEmpty()) {
            List<ChoiceItem> seats = new ArrayList<>();
            for (String seat : search.getSeatsNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(seat);
                seats.add(item);
            }
            setSeats(seats);
        } else if (search.getSeats() != null) {
            setSeats(search.getSeats());
        }
        setSafetyRatingsNet(search.getSafetyRatingsNet());
        if (search.getSafetyRatingsNet() != null && !search.getSafetyRatingsNet().isEmpty()) {
            List<ChoiceItem> ratings = new ArrayList<>();
            for (String rating : search.getSafetyRatingsNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(rating);
                ratings.add(item);
            }
            setSafetyRatings(ratings);
        } else if (search.getSafetyRatings() != null) {
            setSafetyRatings(search.getSafetyRatings());
        }
        setDriveTrainNet(search.getDriveTrainNet());
        if (search.getDriveTrainNet() != null && !search.getDriveTrainNet().isEmpty()) {
            List<ChoiceItem> trains = new ArrayList<>();
            for (String train : search.getDriveTrainNet()) {
                ChoiceItem item = new ChoiceItem();
                item.setName(train);
                trains.add(item);
            }
            setDriveTrain(trains);
        } else if (search.getDriveTrain() != null) {
            setDriveTrain(search.getDriveTrain());
        }
        // Runs after the reduced and recentlyAdded copies, and its flag derivation has the final
        // say on those two values.
        setOtherOptions(search.getOtherOptions());
        setPostCodeChanged(search.getPostCodeChanged());
    }

    public List<String> getSeatsNet() {
        return seatsNet;
    }

    public void setClickOriginKey(String clickOriginKey) {
        this.clickOriginKey = clickOriginKey;
    }

    public void setSelectedCo2Emission(String selectedCo2Emission) {
        this.selectedCo2Emission = selectedCo2Emission;
    }

    public Boolean getBatteryIsLeased() {
        return batteryIsLeased;
    }

    public String getSelectedAcceleration() {
        return selectedAcceleration;
    }

    /**
     * Copies the items and rewrites coloursNet from their names. hasColours reads the item list
     * filled here.
     */
    public void setColours(List<ChoiceItem> colours) {
        this.colours = colours == null ? new ArrayList<>() : new ArrayList<>(colours);
        if (coloursNet == null) {
            coloursNet = new ArrayList<>();
        }
        coloursNet.clear();
        for (ChoiceItem color : this.colours) {
            coloursNet.add(color.getName());
        }
        changed = true;
    }

    public void setSelectedCostAnnualTax(String selectedCostAnnualTax) {
        this.selectedCostAnnualTax = selectedCostAnnualTax;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents mask is 0.
        return 0;
    }

    public Boolean getBatteryIsWarrantyWhenNew() {
        return batteryIsWarrantyWhenNew;
    }

    public String getSelectedAdvertType() {
        return selectedAdvertType;
    }

    public void setColoursNet(List<String> coloursNet) {
        this.coloursNet = coloursNet;
    }

    public void setSelectedFuelEfficiency(String selectedFuelEfficiency) {
        this.selectedFuelEfficiency = selectedFuelEfficiency;
    }

    /**
     * Compares only the Gson-named fields. The transient ChoiceItem lists, lat, lng, locationId,
     * jsonString, excluded, fromSmartSearch and changed do not affect equality.
     */
    @Override
    public boolean equals(final Object o) {
        // The identity check short-cuts the many field comparisons for the same instance.
        if (o == this) return true;
        if (!(o instanceof SearchData)) return false;
        final SearchData other = (SearchData) o;
        if (!other.canEqual(this)) return false;
        // The primitive booleans are compared first. A mismatch in any of them returns false
        // before the boxed fields are touched.
        if (this.isPriceExcludeVat() != other.isPriceExcludeVat()) return false;
        if (this.isPaymentSearch() != other.isPaymentSearch()) return false;
        if (this.isRecentlyAdded() != other.isRecentlyAdded()) return false;
        if (this.isReduced() != other.isReduced()) return false;
        if (this.isSavedSearch() != other.isSavedSearch()) return false;
        // Each boxed field counts two nulls as equal and otherwise uses the value's equals. For
        // example, Integer 5 equals another Integer 5 even when the two are different objects.
        final Object this$batteryIsLeased = this.getBatteryIsLeased();
        final Object other$batteryIsLeased = other.getBatteryIsLeased();
        if (this$batteryIsLeased == null ? other$batteryIsLeased != null : !this$batteryIsLeased.equals(other$batteryIsLeased))
            return false;
        final Object this$batteryIsWarrantyWhenNew = this.getBatteryIsWarrantyWhenNew();
        final Object other$batteryIsWarrantyWhenNew = other.getBatteryIsWarrantyWhenNew();
        if (this$batteryIsWarrantyWhenNew == null ? other$batteryIsWarrantyWhenNew != null : !this$batteryIsWarrantyWhenNew.equals(other$batteryIsWarrantyWhenNew))
            return false;
        final Object this$sortOrder = this.getSortOrder();
        final Object other$sortOrder = other.getSortOrder();
        if (this$sortOrder == null ? other$sortOrder != null : !this$sortOrder.equals(other$sortOrder))
            return false;
        final Object this$minAge = this.getMinAge();
        final Object other$minAge = other.getMinAge();
        if (this$minAge == null ? other$minAge != null : !this$minAge.equals(other$minAge))
            return false;
        final Object this$maxAge = this.getMaxAge();
        final Object other$maxAge = other.getMaxAge();
        if (this$maxAge == null ? other$maxAge != null : !this$maxAge.equals(other$maxAge))
            return false;
        final Object this$minMileage = this.getMinMileage();
        final Object other$minMileage = other.getMinMileage();
        if (this$minMileage == null ? other$minMileage != null : !this$minMileage.equals(other$minMileage))
            return false;
        final Object this$maxMileage = this.getMaxMileage();
        final Object other$maxMileage = other.getMaxMileage();
        if (this$maxMileage == null ? other$maxMileage != null : !this$maxMileage.equals(other$maxMileage))
            return false;
        final Object this$minCost = this.getMinCost();
        final Object other$minCost = other.getMinCost();
        if (this$minCost == null ? other$minCost != null : !this$minCost.equals(other$minCost))
            return false;
        final Object this$maxCost = this.getMaxCost();
        final Object other$maxCost = other.getMaxCost();
        if (this$maxCost == null ? other$maxCost != null : !this$maxCost.equals(other$maxCost))
            return false;
        final Object this$minPrice = this.getMinPrice();
        final Object other$minPrice = other.getMinPrice();
        if (this$minPrice == null ? other$minPrice != null : !this$minPrice.equals(other$minPrice))
            return false;
        final Object this$maxPrice = this.getMaxPrice();
        final Object other$maxPrice = other.getMaxPrice();
        if (this$maxPrice == null ? other$maxPrice != null : !this$maxPrice.equals(other$maxPrice))
            return false;
        final Object this$distance = this.getDistance();
        final Object other$distance = other.getDistance();
        if (this$distance == null ? other$distance != null : !this$distance.equals(other$distance))
            return false;
        final Object this$pageSize = this.getPageSize();
        final Object other$pageSize = other.getPageSize();
        if (this$pageSize == null ? other$pageSize != null : !this$pageSize.equals(other$pageSize))
            return false;
        final Object this$currentPage = this.getCurrentPage();
        final Object other$currentPage = other.getCurrentPage();
        if (this$currentPage == null ? other$currentPage != null : !this$currentPage.equals(other$currentPage))
            return false;
        final Object this$dealerId = this.getDealerId();
        final Object other$dealerId = other.getDealerId();
        if (this$dealerId == null ? other$dealerId != null : !this$dealerId.equals(other$dealerId))
            return false;
        final Object this$type = this.getType();
        final Object other$type = other.getType();
        if (this$type == null ? other$type != null : !this$type.equals(other$type))
            return false;
        final Object this$deposit = this.getDeposit();
        final Object other$deposit = other.getDeposit();
        if (this$deposit == null ? other$deposit != null : !this$deposit.equals(other$deposit))
            return false;
        final Object this$term = this.getTerm();
        final Object other$term = other.getTerm();
        if (this$term == null ? other$term != null : !this$term.equals(other$term))
            return false;
        final Object this$mileage = this.getMileage();
        final Object other$mileage = other.getMileage();
        if (this$mileage == null ? other$mileage != null : !this$mileage.equals(other$mileage))
            return false;
        final Object this$minPower = this.getMinPower();
        final Object other$minPower = other.getMinPower();
        if (this$minPower == null ? other$minPower != null : !this$minPower.equals(other$minPower))
            return false;
        final Object this$maxPower = this.getMaxPower();
        final Object other$maxPower = other.getMaxPower();
        if (this$maxPower == null ? other$maxPower != null : !this$maxPower.equals(other$maxPower))
            return false;
        final Object this$preReg = this.getPreReg();
        final Object other$preReg = other.getPreReg();
        if (this$preReg == null ? other$preReg != null : !this$preReg.equals(other$preReg))
            return false;
        final Object this$exDemo = this.getExDemo();
        final Object other$exDemo = other.getExDemo();
        if (this$exDemo == null ? other$exDemo != null : !this$exDemo.equals(other$exDemo))
            return false;
        final Object this$postCodeChanged = this.getPostCodeChanged();
        final Object other$postCodeChanged = other.getPostCodeChanged();
        if (this$postCodeChanged == null ? other$postCodeChanged != null : !this$postCodeChanged.equals(other$postCodeChanged))
            return false;
        final Object this$excludeImports = this.getExcludeImports();
        final Object other$excludeImports = other.getExcludeImports();
        if (this$excludeImports == null ? other$excludeImports != null : !this$excludeImports.equals(other$excludeImports))
            return false;
        final Object this$excludeHistoryCatNCatD = this.getExcludeHistoryCatNCatD();
        final Object other$excludeHistoryCatNCatD = other.getExcludeHistoryCatNCatD();
        if (this$excludeHistoryCatNCatD == null ? other$excludeHistoryCatNCatD != null : !this$excludeHistoryCatNCatD.equals(other$excludeHistoryCatNCatD))
            return false;
        final Object this$excludeHistoryCatSCatC = this.getExcludeHistoryCatSCatC();
        final Object other$excludeHistoryCatSCatC = other.getExcludeHistoryCatSCatC();
        if (this$excludeHistoryCatSCatC == null ? other$excludeHistoryCatSCatC != null : !this$excludeHistoryCatSCatC.equals(other$excludeHistoryCatSCatC))
            return false;
        final Object this$excludeExFleet = this.getExcludeExFleet();
        final Object other$excludeExFleet = other.getExcludeExFleet();
        if (this$excludeExFleet == null ? other$excludeExFleet != null : !this$excludeExFleet.equals(other$excludeExFleet))
            return false;
        final Object this$excludeExHire = this.getExcludeExHire();
        final Object other$excludeExHire = other.getExcludeExHire();
        if (this$excludeExHire == null ? other$excludeExHire != null : !this$excludeExHire.equals(other$excludeExHire))
            return false;
        final Object this$minEngineSize = this.getMinEngineSize();
        final Object other$minEngineSize = other.getMinEngineSize();
        if (this$minEngineSize == null ? other$minEngineSize != null : !this$minEngineSize.equals(other$minEngineSize))
            return false;
        final Object this$maxEngineSize = this.getMaxEngineSize();
        final Object other$maxEngineSize = other.getMaxEngineSize();
        if (this$maxEngineSize == null ? other$maxEngineSize != null : !this$maxEngineSize.equals(other$maxEngineSize))
            return false;
        final Object this$selectedBatteryFastChargeMinutes = this.getSelectedBatteryFastChargeMinutes();
        final Object other$selectedBatteryFastChargeMinutes = other.getSelectedBatteryFastChargeMinutes();
        if (this$selectedBatteryFastChargeMinutes == null ? other$selectedBatteryFastChargeMinutes != null : !this$selectedBatteryFastChargeMinutes.equals(other$selectedBatteryFastChargeMinutes))
            return false;
        final Object this$selectedBatteryRangeMiles = this.getSelectedBatteryRangeMiles();
        final Object other$selectedBatteryRangeMiles = other.getSelectedBatteryRangeMiles();
        if (this$selectedBatteryRangeMiles == null ? other$selectedBatteryRangeMiles != null : !this$selectedBatteryRangeMiles.equals(other$selectedBatteryRangeMiles))
            return false;
        final Object this$selectedVatInclusionType = this.getSelectedVatInclusionType();
        final Object other$selectedVatInclusionType = other.getSelectedVatInclusionType();
        if (this$selectedVatInclusionType == null ? other$selectedVatInclusionType != null : !this$selectedVatInclusionType.equals(other$selectedVatInclusionType))
            return false;
        final Object this$selectedTopSpeed = this.getSelectedTopSpeed();
        final Object other$selectedTopSpeed = other.getSelectedTopSpeed();
        if (this$selectedTopSpeed == null ? other$selectedTopSpeed != null : !this$selectedTopSpeed.equals(other$selectedTopSpeed))
            return false;
        final Object this$selectedAcceleration = this.getSelectedAcceleration();
        final Object other$selectedAcceleration = other.getSelectedAcceleration();
        if (this$selectedAcceleration == null ? other$selectedAcceleration != null : !this$selectedAcceleration.equals(other$selectedAcceleration))
            return false;
        final Object this$selectedInsuranceGroup = this.getSelectedInsuranceGroup();
        final Object other$selectedInsuranceGroup = other.getSelectedInsuranceGroup();
        if (this$selectedInsuranceGroup == null ? other$selectedInsuranceGroup != null : !this$selectedInsuranceGroup.equals(other$selectedInsuranceGroup))
            return false;
        final Object this$selectedFuelEfficiency = this.getSelectedFuelEfficiency();
        final Object other$selectedFuelEfficiency = other.getSelectedFuelEfficiency();
        if (this$selectedFuelEfficiency == null ? other$selectedFuelEfficiency != null : !this$selectedFuelEfficiency.equals(other$selectedFuelEfficiency))
            return false;
        final Object this$selectedCostAnnualTax = this.getSelectedCostAnnualTax();
        final Object other$selectedCostAnnualTax = other.getSelectedCostAnnualTax();
        if (this$selectedCostAnnualTax == null ? other$selectedCostAnnualTax != null : !this$selectedCostAnnualTax.equals(other$selectedCostAnnualTax))
            return false;
        final Object this$selectedTankRange = this.getSelectedTankRange();
        final Object other$selectedTankRange = other.getSelectedTankRange();
        if (this$selectedTankRange == null ? other$selectedTankRange != null : !this$selectedTankRange.equals(other$selectedTankRange))
            return false;
        final Object this$selectedCo2Emission = this.getSelectedCo2Emission();
        final Object other$selectedCo2Emission = other.getSelectedCo2Emission();
        if (this$selectedCo2Emission == null ? other$selectedCo2Emission != null : !this$selectedCo2Emission.equals(other$selectedCo2Emission))
            return false;
        final Object this$selectedSoldStatus = this.getSelectedSoldStatus();
        final Object other$selectedSoldStatus = other.getSelectedSoldStatus();
        if (this$selectedSoldStatus == null ? other$selectedSoldStatus != null : !this$selectedSoldStatus.equals(other$selectedSoldStatus))
            return false;
        final Object this$selectedAdvertType = this.getSelectedAdvertType();
        final Object other$selectedAdvertType = other.getSelectedAdvertType();
        if (this$selectedAdvertType == null ? other$selectedAdvertType != null : !this$selectedAdvertType.equals(other$selectedAdvertType))
            return false;
        final Object this$selectedTowingBrakedMax = this.getSelectedTowingBrakedMax();
        final Object other$selectedTowingBrakedMax = other.getSelectedTowingBrakedMax();
        if (this$selectedTowingBrakedMax == null ? other$selectedTowingBrakedMax != null : !this$selectedTowingBrakedMax.equals(other$selectedTowingBrakedMax))
            return false;
        final Object this$selectedTowingUnbrakedMax = this.getSelectedTowingUnbrakedMax();
        final Object other$selectedTowingUnbrakedMax = other.getSelectedTowingUnbrakedMax();
        if (this$selectedTowingUnbrakedMax == null ? other$selectedTowingUnbrakedMax != null : !this$selectedTowingUnbrakedMax.equals(other$selectedTowingUnbrakedMax))
            return false;
        final Object this$postCode = this.getPostCode();
        final Object other$postCode = other.getPostCode();
        if (this$postCode == null ? other$postCode != null : !this$postCode.equals(other$postCode))
            return false;
        final Object this$clickOriginKey = this.getClickOriginKey();
        final Object other$clickOriginKey = other.getClickOriginKey();
        if (this$clickOriginKey == null ? other$clickOriginKey != null : !this$clickOriginKey.equals(other$clickOriginKey))
            return false;
        // List equality needs the same size, the same order and equal elements by ChoiceItem's
        // equals. The same makes in another order compare unequal.
        final Object this$makes = this.getMakes();
        final Object other$makes = other.getMakes();
        if (this$makes == null ? other$makes != null : !this$makes.equals(other$makes))
            return false;
        final Object this$bodyStylesNet = this.getBodyStylesNet();
        final Object other$bodyStylesNet = other.getBodyStylesNet();
        if (this$bodyStylesNet == null ? other$bodyStylesNet != null : !this$bodyStylesNet.equals(other$bodyStylesNet))
            return false;
        final Object this$coloursNet = this.getColoursNet();
        final Object other$coloursNet = other.getColoursNet();
        if (this$coloursNet == null ? other$coloursNet != null : !this$coloursNet.equals(other$coloursNet))
            return false;
        // Set equality ignores order, so {"leather", "sunroof"} equals {"sunroof", "leather"}.
        final Object this$keywords = this.getKeywords();
        final Object other$keywords = other.getKeywords();
        if (this$keywords == null ? other$keywords != null : !this$keywords.equals(other$keywords))
            return false;
        // The Net name lists compare in order, so ["Manual", "Automatic"] does not equal
        // ["Automatic", "Manual"].
        final Object this$transmissionsNet = this.getTransmissionsNet();
        final Object other$transmissionsNet = other.getTransmissionsNet();
        if (this$transmissionsNet == null ? other$transmissionsNet != null : !this$transmissionsNet.equals(other$transmissionsNet))
            return false;
        final Object this$fuelTypesNet = this.getFuelTypesNet();
        final Object other$fuelTypesNet = other.getFuelTypesNet();
        if (this$fuelTypesNet == null ? other$fuelTypesNet != null : !this$fuelTypesNet.equals(other$fuelTypesNet))
            return false;
        final Object this$doorsNet = this.getDoorsNet();
        final Object other$doorsNet = other.getDoorsNet();
        if (this$doorsNet == null ? other$doorsNet != null : !this$doorsNet.equals(other$doorsNet))
            return false;
        final Object this$seatsNet = this.getSeatsNet();
        final Object other$seatsNet = other.getSeatsNet();
        if (this$seatsNet == null ? other$seatsNet != null : !this$seatsNet.equals(other$seatsNet))
            return false;
        final Object this$safetyRatingsNet = this.getSafetyRatingsNet();
        final Object other$safetyRatingsNet = other.getSafetyRatingsNet();
        if (this$safetyRatingsNet == null ? other$safetyRatingsNet != null : !this$safetyRatingsNet.equals(other$safetyRatingsNet))
            return false;
        final Object this$driveTrainNet = this.getDriveTrainNet();
        final Object other$driveTrainNet = other.getDriveTrainNet();
        if (this$driveTrainNet == null ? other$driveTrainNet != null : !this$driveTrainNet.equals(other$driveTrainNet))
            return false;
        return true;
    }

    public List<ChoiceItem> getBodyStyles() {
        return bodyStyles;
    }

    public String getSelectedBatteryFastChargeMinutes() {
        return selectedBatteryFastChargeMinutes;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setSelectedInsuranceGroup(String selectedInsuranceGroup) {
        this.selectedInsuranceGroup = selectedInsuranceGroup;
    }

    public List<String> getBodyStylesNet() {
        return bodyStylesNet;
    }

    public String getSelectedBatteryRangeMiles() {
        return selectedBatteryRangeMiles;
    }

    public void setDealerId(Long dealerId) {
        this.dealerId = dealerId;
    }

    public void setSelectedSoldStatus(String selectedSoldStatus) {
        this.selectedSoldStatus = selectedSoldStatus;
    }

    public String getClickOriginKey() {
        return clickOriginKey;
    }

    public String getSelectedCo2Emission() {
        return selectedCo2Emission;
    }

    public void setDeposit(Integer deposit) {
        this.deposit = deposit;
    }

    public void setSelectedTankRange(String selectedTankRange) {
        this.selectedTankRange = selectedTankRange;
    }

    /**
     * Mixes the same fields that equals compares, so equal objects hash equally. Each step
     * multiplies the running result by 59 and adds the next field's hash.
     */
    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Booleans add 79 for true and 97 for false. For example, with priceExcludeVat true the
        // first step gives 1 * 59 + 79 = 138.
        result = result * PRIME + (this.isPriceExcludeVat() ? 79 : 97);
        result = result * PRIME + (this.isPaymentSearch() ? 79 : 97);
        result = result * PRIME + (this.isRecentlyAdded() ? 79 : 97);
        result = result * PRIME + (this.isReduced() ? 79 : 97);
        result = result * PRIME + (this.isSavedSearch() ? 79 : 97);
        final Object $batteryIsLeased = this.getBatteryIsLeased();
        // A null field adds 43, so a null value still shifts the hash in a fixed way.
        result = result * PRIME + ($batteryIsLeased == null ? 43 : $batteryIsLeased.hashCode());
        final Object $batteryIsWarrantyWhenNew = this.getBatteryIsWarrantyWhenNew();
        result = result * PRIME + ($batteryIsWarrantyWhenNew == null ? 43 : $batteryIsWarrantyWhenNew.hashCode());
        final Object $sortOrder = this.getSortOrder();
        result = result * PRIME + ($sortOrder == null ? 43 : $sortOrder.hashCode());
        final Object $minAge = this.getMinAge();
        result = result * PRIME + ($minAge == null ? 43 : $minAge.hashCode());
        final Object $maxAge = this.getMaxAge();
        result = result * PRIME + ($maxAge == null ? 43 : $maxAge.hashCode());
        final Object $minMileage = this.getMinMileage();
        result = result * PRIME + ($minMileage == null ? 43 : $minMileage.hashCode());
        final Object $maxMileage = this.getMaxMileage();
        result = result * PRIME + ($maxMileage == null ? 43 : $maxMileage.hashCode());
        final Object $minCost = this.getMinCost();
        result = result * PRIME + ($minCost == null ? 43 : $minCost.hashCode());
        final Object $maxCost = this.getMaxCost();
        result = result * PRIME + ($maxCost == null ? 43 : $maxCost.hashCode());
        final Object $minPrice = this.getMinPrice();
        result = result * PRIME + ($minPrice == null ? 43 : $minPrice.hashCode());
        final Object $maxPrice = this.getMaxPrice();
        result = result * PRIME + ($maxPrice == null ? 43 : $maxPrice.hashCode());
        final Object $distance = this.getDistance();
        result = result * PRIME + ($distance == null ? 43 : $distance.hashCode());
        final Object $pageSize = this.getPageSize();
        result = result * PRIME + ($pageSize == null ? 43 : $pageSize.hashCode());
        final Object $currentPage = this.getCurrentPage();
        result = result * PRIME + ($currentPage == null ? 43 : $currentPage.hashCode());
        final Object $dealerId = this.getDealerId();
        result = result * PRIME + ($dealerId == null ? 43 : $dealerId.hashCode());
        final Object $type = this.getType();
        result = result * PRIME + ($type == null ? 43 : $type.hashCode());
        final Object $deposit = this.getDeposit();
        result = result * PRIME + ($deposit == null ? 43 : $deposit.hashCode());
        final Object $term = this.getTerm();
        result = result * PRIME + ($term == null ? 43 : $term.hashCode());
        final Object $mileage = this.getMileage();
        result = result * PRIME + ($mileage == null ? 43 : $mileage.hashCode());
        final Object $minPower = this.getMinPower();
        result = result * PRIME + ($minPower == null ? 43 : $minPower.hashCode());
        final Object $maxPower = this.getMaxPower();
        result = result * PRIME + ($maxPower == null ? 43 : $maxPower.hashCode());
        final Object $preReg = this.getPreReg();
        result = result * PRIME + ($preReg == null ? 43 : $preReg.hashCode());
        final Object $exDemo = this.getExDemo();
        result = result * PRIME + ($exDemo == null ? 43 : $exDemo.hashCode());
        final Object $postCodeChanged = this.getPostCodeChanged();
        result = result * PRIME + ($postCodeChanged == null ? 43 : $postCodeChanged.hashCode());
        final Object $excludeImports = this.getExcludeImports();
        result = result * PRIME + ($excludeImports == null ? 43 : $excludeImports.hashCode());
        final Object $excludeHistoryCatNCatD = this.getExcludeHistoryCatNCatD();
        result = result * PRIME + ($excludeHistoryCatNCatD == null ? 43 : $excludeHistoryCatNCatD.hashCode());
        final Object $excludeHistoryCatSCatC = this.getExcludeHistoryCatSCatC();
        result = result * PRIME + ($excludeHistoryCatSCatC == null ? 43 : $excludeHistoryCatSCatC.hashCode());
        final Object $excludeExFleet = this.getExcludeExFleet();
        result = result * PRIME + ($excludeExFleet == null ? 43 : $excludeExFleet.hashCode());
        final Object $excludeExHire = this.getExcludeExHire();
        result = result * PRIME + ($excludeExHire == null ? 43 : $excludeExHire.hashCode());
        final Object $minEngineSize = this.getMinEngineSize();
        result = result * PRIME + ($minEngineSize == null ? 43 : $minEngineSize.hashCode());
        final Object $maxEngineSize = this.getMaxEngineSize();
        result = result * PRIME + ($maxEngineSize == null ? 43 : $maxEngineSize.hashCode());
        final Object $selectedBatteryFastChargeMinutes = this.getSelectedBatteryFastChargeMinutes();
        result = result * PRIME + ($selectedBatteryFastChargeMinutes == null ? 43 : $selectedBatteryFastChargeMinutes.hashCode());
        final Object $selectedBatteryRangeMiles = this.getSelectedBatteryRangeMiles();
        result = result * PRIME + ($selectedBatteryRangeMiles == null ? 43 : $selectedBatteryRangeMiles.hashCode());
        final Object $selectedVatInclusionType = this.getSelectedVatInclusionType();
        result = result * PRIME + ($selectedVatInclusionType == null ? 43 : $selectedVatInclusionType.hashCode());
        final Object $selectedTopSpeed = this.getSelectedTopSpeed();
        result = result * PRIME + ($selectedTopSpeed == null ? 43 : $selectedTopSpeed.hashCode());
        final Object $selectedAcceleration = this.getSelectedAcceleration();
        result = result * PRIME + ($selectedAcceleration == null ? 43 : $selectedAcceleration.hashCode());
        final Object $selectedInsuranceGroup = this.getSelectedInsuranceGroup();
        result = result * PRIME + ($selectedInsuranceGroup == null ? 43 : $selectedInsuranceGroup.hashCode());
        final Object $selectedFuelEfficiency = this.getSelectedFuelEfficiency();
        result = result * PRIME + ($selectedFuelEfficiency == null ? 43 : $selectedFuelEfficiency.hashCode());
        final Object $selectedCostAnnualTax = this.getSelectedCostAnnualTax();
        result = result * PRIME + ($selectedCostAnnualTax == null ? 43 : $selectedCostAnnualTax.hashCode());
        final Object $selectedTankRange = this.getSelectedTankRange();
        result = result * PRIME + ($selectedTankRange == null ? 43 : $selectedTankRange.hashCode());
        final Object $selectedCo2Emission = this.getSelectedCo2Emission();
        result = result * PRIME + ($selectedCo2Emission == null ? 43 : $selectedCo2Emission.hashCode());
        final Object $selectedSoldStatus = this.getSelectedSoldStatus();
        result = result * PRIME + ($selectedSoldStatus == null ? 43 : $selectedSoldStatus.hashCode());
        final Object $selectedAdvertType = this.getSelectedAdvertType();
        result = result * PRIME + ($selectedAdvertType == null ? 43 : $selectedAdvertType.hashCode());
        final Object $selectedTowingBrakedMax = this.getSelectedTowingBrakedMax();
        result = result * PRIME + ($selectedTowingBrakedMax == null ? 43 : $selectedTowingBrakedMax.hashCode());
        final Object $selectedTowingUnbrakedMax = this.getSelectedTowingUnbrakedMax();
        result = result * PRIME + ($selectedTowingUnbrakedMax == null ? 43 : $selectedTowingUnbrakedMax.hashCode());
        final Object $postCode = this.getPostCode();
        result = result * PRIME + ($postCode == null ? 43 : $postCode.hashCode());
        final Object $makes = this.getMakes();
        result = result * PRIME + ($makes == null ? 43 : $makes.hashCode());
        final Object $bodyStylesNet = this.getBodyStylesNet();
        result = result * PRIME + ($bodyStylesNet == null ? 43 : $bodyStylesNet.hashCode());
        final Object $coloursNet = this.getColoursNet();
        result = result * PRIME + ($coloursNet == null ? 43 : $coloursNet.hashCode());
        final Object $keywords = this.getKeywords();
        result = result * PRIME + ($keywords == null ? 43 : $keywords.hashCode());
        final Object $transmissionsNet = this.getTransmissionsNet();
        result = result * PRIME + ($transmissionsNet == null ? 43 : $transmissionsNet.hashCode());
        final Object $fuelTypesNet = this.getFuelTypesNet();
        result = result * PRIME + ($fuelTypesNet == null ? 43 : $fuelTypesNet.hashCode());
        final Object $doorsNet = this.getDoorsNet();
        result = result * PRIME + ($doorsNet == null ? 43 : $doorsNet.hashCode());
        final Object $seatsNet = this.getSeatsNet();
        result = result * PRIME + ($seatsNet == null ? 43 : $seatsNet.hashCode());
        final Object $safetyRatingsNet = this.getSafetyRatingsNet();
        result = result * PRIME + ($safetyRatingsNet == null ? 43 : $safetyRatingsNet.hashCode());
        final Object $driveTrainNet = this.getDriveTrainNet();
        result = result * PRIME + ($driveTrainNet == null ? 43 : $driveTrainNet.hashCode());
        final Object $clickOriginKey = this.getClickOriginKey();
        result = result * PRIME + ($clickOriginKey == null ? 43 : $clickOriginKey.hashCode());
        return result;
    }

    public List<ChoiceItem> getColours() {
        return colours;
    }

    public String getSelectedCostAnnualTax() {
        return selectedCostAnnualTax;
    }

    /**
     * Takes an int, so the value stored is never null through this setter, and the changed flag is
     * raised.
     */
    public void setDistance(int distance) {
        this.distance = distance;
        changed = true;
    }

    public void setSelectedTopSpeed(String selectedTopSpeed) {
        this.selectedTopSpeed = selectedTopSpeed;
    }

    public List<String> getColoursNet() {
        return coloursNet;
    }

    public String getSelectedFuelEfficiency() {
        return selectedFuelEfficiency;
    }

    /**
     * Copies the items and rewrites doorsNet from their names. hasDoors reads that name list.
     */
    public void setDoors(List<ChoiceItem> doors) {
        this.doors = doors == null ? new ArrayList<>() : new ArrayList<>(doors);
        if (doorsNet == null) {
            doorsNet = new ArrayList<>();
        }
        doorsNet.clear();
        for (ChoiceItem door : this.doors) {
            doorsNet.add(door.getName());
        }
        changed = true;
    }

    public void setSelectedTowingBrakedMax(String selectedTowingBrakedMax) {
        this.selectedTowingBrakedMax = selectedTowingBrakedMax;
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public String getSelectedInsuranceGroup() {
        return selectedInsuranceGroup;
    }

    public void setDoorsNet(List<String> doorsNet) {
        this.doorsNet = doorsNet;
    }

    public void setSelectedTowingUnbrakedMax(String selectedTowingUnbrakedMax) {
        this.selectedTowingUnbrakedMax = selectedTowingUnbrakedMax;
    }

    public Long getDealerId() {
        return dealerId;
    }

    public String getSelectedSoldStatus() {
        return selectedSoldStatus;
    }

    /**
     * Copies the items and rewrites driveTrainNet, which hasVehicleFilter reads.
     */
    public void setDriveTrain(List<ChoiceItem> driveTrain) {
        this.driveTrain = driveTrain == null ? new ArrayList<>() : new ArrayList<>(driveTrain);
        if (driveTrainNet == null) {
            driveTrainNet = new ArrayList<>();
        }
        driveTrainNet.clear();
        for (ChoiceItem train : this.driveTrain) {
            driveTrainNet.add(train.getName());
        }
        changed = true;
    }

    public void setSelectedVatInclusionType(String selectedVatInclusionType) {
        this.selectedVatInclusionType = selectedVatInclusionType;
    }

    public Integer getDeposit() {
        return deposit;
    }

    public String getSelectedTankRange() {
        return selectedTankRange;
    }

    public void setDriveTrainNet(List<String> driveTrainNet) {
        this.driveTrainNet = driveTrainNet;
    }

    public void setSortOrder(Integer sortOrder) {
        this.sortOrder = sortOrder;
    }

    public Integer getDistance() {
        return distance;
    }

    public String getSelectedTopSpeed() {
        return selectedTopSpeed;
    }

    public void setExcludeExFleet(Boolean excludeExFleet) {
        this.excludeExFleet = excludeExFleet;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public List<ChoiceItem> getDoors() {
        return doors;
    }

    public String getSelectedTowingBrakedMax() {
        return selectedTowingBrakedMax;
    }

    public void setExcludeExHire(Boolean excludeExHire) {
        this.excludeExHire = excludeExHire;
    }

    /**
     * Copies the items and rewrites transmissionsNet, while hasTransmissions reads the item list.
     */
    public void setTransmissions(List<ChoiceItem> transmissions) {
        this.transmissions = transmissions == null ? new ArrayList<>() : new ArrayList<>(transmissions);
        if (transmissionsNet == null) {
            transmissionsNet = new ArrayList<>();
        }
        transmissionsNet.clear();
        for (ChoiceItem transmission : this.transmissions) {
            transmissionsNet.add(transmission.getName());
        }
        changed = true;
    }

    public List<String> getDoorsNet() {
        return doorsNet;
    }

    public String getSelectedTowingUnbrakedMax() {
        return selectedTowingUnbrakedMax;
    }

    public void setExcludeHistoryCatNCatD(Boolean excludeHistoryCatNCatD) {
        this.excludeHistoryCatNCatD = excludeHistoryCatNCatD;
    }

    public void setTransmissionsNet(List<String> transmissionsNet) {
        this.transmissionsNet = transmissionsNet;
    }

    public List<ChoiceItem> getDriveTrain() {
        return driveTrain;
    }

    public String getSelectedVatInclusionType() {
        return selectedVatInclusionType;
    }

    public void setExcludeHistoryCatSCatC(Boolean excludeHistoryCatSCatC) {
        this.excludeHistoryCatSCatC = excludeHistoryCatSCatC;
    }

    /**
     * An int parameter, so copyFrom unboxes the source's type here, and the changed flag is
     * raised.
     */
    public void setType(int type) {
        this.type = type;
        changed = true;
    }

    public List<String> getDriveTrainNet() {
        return driveTrainNet;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setExcludeImports(Boolean excludeImports) {
        this.excludeImports = excludeImports;
    }

    public Boolean getExDemo() {
        return exDemo;
    }

    public Boolean getExcludeExFleet() {
        return excludeExFleet;
    }

    public Integer getTerm() {
        return term;
    }

    /**
     * Copies the items and rewrites fuelTypesNet from their names.
     */
    public void setFuelTypes(List<ChoiceItem> fuelTypes) {
        this.fuelTypes = fuelTypes == null ? new ArrayList<>() : new ArrayList<>(fuelTypes);
        if (fuelTypesNet == null) {
            fuelTypesNet = new ArrayList<>();
        }
        fuelTypesNet.clear();
        for (ChoiceItem fuel : this.fuelTypes) {
            fuelTypesNet.add(fuel.getName());
        }
        changed = true;
    }

    public Boolean getExcludeExHire() {
        return excludeExHire;
    }

    public List<ChoiceItem> getTransmissions() {
        return transmissions;
    }

    public void setFuelTypesNet(List<String> fuelTypesNet) {
        this.fuelTypesNet = fuelTypesNet;
    }

    @Override
    public String toString() {
        // Includes the transient fields and the changed flag, unlike equals. Some labels differ
        // from the field names: paymentSearch prints as isMonthly and transmissions as
        // transmission.
        return "SearchData(batteryIsLeased=" + this.getBatteryIsLeased() + ", batteryIsWarrantyWhenNew=" + this.getBatteryIsWarrantyWhenNew() + ", selectedBatteryFastChargeMinutes=" + this.getSelectedBatteryFastChargeMinutes() + ", selectedBatteryRangeMiles=" + this.getSelectedBatteryRangeMiles() + ", sortOrder=" + this.getSortOrder() + ", isPriceExcludeVATSearch=" + this.isPriceExcludeVat() + ", selectedVATInclusionType=" + this.getSelectedVatInclusionType() + ", minAge=" + this.getMinAge() + ", maxAge=" + this.getMaxAge() + ", minMileage=" + this.getMinMileage() + ", maxMileage=" + this.getMaxMileage() + ", minCost=" + this.getMinCost() + ", maxCost=" + this.getMaxCost() + ", minPrice=" + this.getMinPrice() + ", maxPrice=" + this.getMaxPrice() + ", distance=" + this.getDistance() + ", pageSize=" + this.getPageSize() + ", currentPage=" + this.getCurrentPage() + ", dealerId=" + this.getDealerId() + ", type=" + this.getType() + ", deposit=" + this.getDeposit() + ", term=" + this.getTerm() + ", mileage=" + this.getMileage() + ", selectedTopSpeed=" + this.getSelectedTopSpeed() + ", minPower=" + this.getMinPower() + ", maxPower=" + this.getMaxPower() + ", selectedAcceleration=" + this.getSelectedAcceleration() + ", selectedInsuranceGroup=" + this.getSelectedInsuranceGroup() + ", selectedFuelEfficiency=" + this.getSelectedFuelEfficiency() + ", selectedCostAnnualTax=" + this.getSelectedCostAnnualTax() + ", selectedTankRange=" + this.getSelectedTankRange() + ", selectedCO2Emission=" + this.getSelectedCo2Emission() + ", selectedSoldStatus=" + this.getSelectedSoldStatus() + ", selectedAdvertType=" + this.getSelectedAdvertType() + ", selectedTowingBrakedMax=" + this.getSelectedTowingBrakedMax() + ", selectedTowingUnBrakedMax=" + this.getSelectedTowingUnbrakedMax() + ", postCode=" + this.getPostCode() + ", lat=" + this.getLat() + ", lng=" + this.getLng() + ", locationId=" + this.getLocationId() + ", jsonString=" + this.getJsonString() + ", isMonthly=" + this.isPaymentSearch() + ", isRecentlyAdded=" + this.isRecentlyAdded() + ", isReduced=" + this.isReduced() + ", isSavedSearch=" + this.isSavedSearch() + ", excluded=" + this.isExcluded() + ", fromSmartSearch=" + this.isFromSmartSearch() + ", transmission=" + this.getTransmissions() + ", fuelTypes=" + this.getFuelTypes() + ", bodyStyles=" + this.getBodyStyles() + ", doors=" + this.getDoors() + ", seats=" + this.getSeats() + ", safetyRatings=" + this.getSafetyRatings() + ", otherOptions=" + this.getOtherOptions() + ", colours=" + this.getColours() + ", driveTrain=" + this.getDriveTrain() + ", readyMakes=" + this.getReadyMakes() + ", isChange=" + this.isChange() + ", makes=" + this.getMakes() + ", bodyStylesNet=" + this.getBodyStylesNet() + ", coloursNet=" + this.getColoursNet() + ", keywords=" + this.getKeywords() + ", transmissionsNet=" + this.getTransmissionsNet() + ", fuelTypesNet=" + this.getFuelTypesNet() + ", doorsNet=" + this.getDoorsNet() + ", seatsNet=" + this.getSeatsNet() + ", safetyRatingsNet=" + this.getSafetyRatingsNet() + ", driveTrainNet=" + this.getDriveTrainNet() + ", isPreReg=" + this.getPreReg() + ", isExDemo=" + this.getExDemo() + ", clickOriginKey=" + this.getClickOriginKey() + ", isPostCodeChanged=" + this.getPostCodeChanged() + ", excludeImports=" + this.getExcludeImports() + ", excludeHistoryCatNCatD=" + this.getExcludeHistoryCatNCatD() + ", excludeHistoryCatSCatC=" + this.getExcludeHistoryCatSCatC() + ", excludeExFleet=" + this.getExcludeExFleet() + ", excludeExHire=" + this.getExcludeExHire() + ", minEngineSize=" + this.getMinEngineSize() + ", maxEngineSize=" + this.getMaxEngineSize() + ")";
    }

    public Boolean getExcludeHistoryCatNCatD() {
        return excludeHistoryCatNCatD;
    }

    public List<String> getTransmissionsNet() {
        return transmissionsNet;
    }

    public void setExDemo(Boolean exDemo) {
        this.exDemo = exDemo;
    }

    public Boolean getExcludeHistoryCatSCatC() {
        return excludeHistoryCatSCatC;
    }

    public Integer getType() {
        return type;
    }

    public void setPostCodeChanged(Boolean postCodeChanged) {
        this.postCodeChanged = postCodeChanged;
    }

    public Boolean getExcludeImports() {
        return excludeImports;
    }

    /**
     * Reports the changed flag, which only setChange can turn off.
     */
    public boolean isChange() {
        return changed;
    }

    public void setPreReg(Boolean preReg) {
        this.preReg = preReg;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Three-state encoding: null writes 0, true writes 1 and false writes 2, which the
        // constructor maps back.
        dest.writeByte((byte) (batteryIsLeased == null ? 0 : batteryIsLeased ? 1 : 2));
        dest.writeByte((byte) (batteryIsWarrantyWhenNew == null ? 0 : batteryIsWarrantyWhenNew ? 1 : 2));
        dest.writeString(selectedBatteryFastChargeMinutes);
        dest.writeString(selectedBatteryRangeMiles);
        // A 0 byte alone stands for null. Otherwise a 1 byte comes first, then the int, so a
        // reader can tell null from 0.
        if (sortOrder == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(sortOrder);
        }
        dest.writeByte((byte) (priceExcludeVatSearch ? 1 : 0));
        dest.writeString(selectedVatInclusionType);
        if (minAge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minAge);
        }
        if (maxAge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxAge);
        }
        if (minMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minMileage);
        }
        if (maxMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxMileage);
        }
        if (minCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minCost);
        }
        if (maxCost == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxCost);
        }
        if (minPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minPrice);
        }
        if (maxPrice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxPrice);
        }
        if (distance == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(distance);
        }
        if (pageSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pageSize);
        }
        if (currentPage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(currentPage);
        }
        if (dealerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(dealerId);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        if (deposit == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deposit);
        }
        if (term == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(term);
        }
        if (mileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(mileage);
        }
        dest.writeString(selectedTopSpeed);
        dest.writeString(selectedAcceleration);
        dest.writeString(selectedInsuranceGroup);
        dest.writeString(selectedFuelEfficiency);
        dest.writeString(selectedCostAnnualTax);
        dest.writeString(selectedTankRange);
        dest.writeString(selectedCo2Emission);
        dest.writeString(selectedSoldStatus);
        dest.writeString(selectedAdvertType);
        dest.writeString(selectedTowingBrakedMax);
        dest.writeString(selectedTowingUnbrakedMax);
        dest.writeString(postCode);
        dest.writeByte((byte) (paymentSearch ? 1 : 0));
        dest.writeByte((byte) (recentlyAdded ? 1 : 0));
        dest.writeByte((byte) (reduced ? 1 : 0));
        dest.writeByte((byte) (savedSearch ? 1 : 0));
        // writeTypedList needs Parcelable elements and writes a null list as a marker that
        // createTypedArrayList turns back into null.
        dest.writeTypedList(makes);
        // A null Net list is written as a null marker and comes back null, while an empty list
        // comes back empty.
        dest.writeStringList(bodyStylesNet);
        dest.writeStringList(coloursNet);
        dest.writeStringList(transmissionsNet);
        dest.writeStringList(fuelTypesNet);
        dest.writeStringList(doorsNet);
        dest.writeStringList(seatsNet);
        dest.writeStringList(safetyRatingsNet);
        dest.writeStringList(driveTrainNet);
        dest.writeByte((byte) (preReg == null ? 0 : preReg ? 1 : 2));
        dest.writeByte((byte) (exDemo == null ? 0 : exDemo ? 1 : 2));
        dest.writeString(clickOriginKey);
        dest.writeByte((byte) (postCodeChanged == null ? 0 : postCodeChanged ? 1 : 2));
        dest.writeByte((byte) (excludeImports == null ? 0 : excludeImports ? 1 : 2));
        dest.writeByte((byte) (excludeHistoryCatNCatD == null ? 0 : excludeHistoryCatNCatD ? 1 : 2));
        dest.writeByte((byte) (excludeHistoryCatSCatC == null ? 0 : excludeHistoryCatSCatC ? 1 : 2));
        dest.writeByte((byte) (excludeExFleet == null ? 0 : excludeExFleet ? 1 : 2));
        dest.writeByte((byte) (excludeExHire == null ? 0 : excludeExHire ? 1 : 2));
        // Engine sizes and then power go last. The constructor reads them in this same order.
        if (minEngineSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minEngineSize);
        }
        if (maxEngineSize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxEngineSize);
        }
        if (minPower == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(minPower);
        }
        if (maxPower == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(maxPower);
        }

    }

    /**
     * Android finds this static CREATOR to rebuild objects from a parcel. newArray only allocates
     * a typed array of the given size.
     */
    public static final Creator<SearchData> CREATOR = new Creator<SearchData>() {
        @Override
        public SearchData createFromParcel(Parcel in) {
            return new SearchData(in);
        }

        @Override
        public SearchData[] newArray(int size) {
            return new SearchData[size];
        }
    };

    public List<ChoiceItem> getFuelTypes() {
        return fuelTypes;
    }

    /**
     * True when any age or mileage bound is neither null nor -1, or exDemo or preReg is TRUE. For
     * example, maxMileage 60000 alone gives true, while all bounds at -1 with both flags false
     * gives false.
     */
    public boolean hasAgeOrMileage() {
        return !((minAge == null || minAge == -1) && (minMileage == null || minMileage == -1)
                && (maxAge == null || maxAge == -1) && (maxMileage == null || maxMileage == -1)
                && (exDemo == null || !exDemo) && (preReg == null || !preReg));
    }

    /**
     * Stores the given set by reference, and null is accepted. hasKeywords then reports false and
     * reset skips clearing it.
     */
    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }

    public List<String> getFuelTypesNet() {
        return fuelTypesNet;
    }

    /**
     * Reads the transient ChoiceItem list, so body style names that only reached bodyStylesNet
     * through Gson or the parcel do not count here.
     */
    public boolean hasBodyStyles() {
        return bodyStyles != null && !bodyStyles.isEmpty();
    }

    /**
     * Stores the reference as given, so null or a list shared with the caller is kept as it is,
     * and the changed flag is raised.
     */
    public void setMakes(List<ChoiceItem> makes) {
        this.makes = makes;
        changed = true;
    }

    /**
     * True when a price bound is neither null nor -1, when priceExcludeVatSearch is false, or when
     * the VAT type is set to anything but "both" ignoring case. For example, both bounds null, the
     * default true and "BOTH" gives false, while maxPrice 15000 alone gives true.
     */
    public boolean hasPriceFilter() {
        return !((maxPrice == null || maxPrice == -1) && (minPrice == null || minPrice == -1) && priceExcludeVatSearch
                && (selectedVatInclusionType == null || selectedVatInclusionType.equalsIgnoreCase("both")));
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }
}
