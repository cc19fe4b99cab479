/*
 * Holds one vehicle listing as Gson maps it from the JSON keys named in the @SerializedName
 * annotations, with Lombok @Data supplying the accessors, equals, hashCode and toString. The same
 * object is passed between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor must handle the same fields in exactly the same order, because a Parcel carries no
 * field names. copyFrom overwrites most fields from another instance. Two hand-written getters
 * replace the Lombok ones: one converts the body style to a BodyStyleType, and the other parses
 * the price history from the raw JSON value on every call, using the VAT flag.
 */
package com.lanrolin.activities.common.net_objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.example.nasimxon.components.custom_ui.holders.ReducedPriceHistory;
import com.example.nasimxon.components.utils.BodyStyleType;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lanrolin.activities.common.net_objects.vehicle_details.CapData;
import com.lanrolin.activities.common.net_objects.vehicle_details.MainImage;
import com.lanrolin.activities.common.net_objects.vehicle_details.ParkersReview;
import com.lanrolin.activities.util.VehicleJsonUtils;

import java.util.List;

import lombok.Data;

/**
 * Model class of a vehicle item
 */
@Data
public class MotorsVehicle implements Parcelable {
    private boolean isFullData;
    @SerializedName("VoucherEnabled")
    @Expose
    private Boolean voucherEnabled;
    @SerializedName("VoucherDate")
    @Expose
    private String voucherDate;
    @SerializedName("GBPPriceExcVAT")
    @Expose
    private String gBPPriceExcVAT;
    @SerializedName("GBPPriceIncVAT")
    @Expose
    private String gBPPriceIncVAT;
    @SerializedName("AOSVideo")
    @Expose
    private String AOSVideo;
    /**
     * This field is not in the parcel, and neither are citNowVideo, capData, associatedVehicles,
     * dealer, reducedPriceHistoryObj and parkersReview, so an instance rebuilt through CREATOR has
     * all of them null.
     */
    @SerializedName("SpinCarVideo")
    @Expose
    private DataProvider spinCarVideo;
    @SerializedName("CitNowVideo")
    @Expose
    private DataProvider citNowVideo;
    @SerializedName("InsuranceGroup")
    @Expose
    private String insuranceGroup;
    @SerializedName("BHP")
    @Expose
    private String bHP;
    @SerializedName("Seats")
    @Expose
    private String seats;
    @SerializedName("IsAssociatedVehiclesRequired")
    @Expose
    private Boolean isAssociatedVehiclesRequired;
    @SerializedName("CapData")
    @Expose
    private CapData capData;
    /**
     * Nested listings of this same type; copyFrom hands over this list reference as is, so both
     * vehicles then share one list.
     */
    @SerializedName("AssociatedVehicles")
    @Expose
    private List<MotorsVehicle> associatedVehicles = null;
    @SerializedName("Price")
    @Expose
    private Double price;
    @SerializedName("GBPPrice")
    @Expose
    private String gBPPrice;
    @SerializedName("ShortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("ShortFeaturesSummary")
    @Expose
    private String shortFeaturesSummary;
    @SerializedName("Description")
    @Expose
    private String description;
    @SerializedName("OriginalPrice")
    @Expose
    private Double originalPrice;
    @SerializedName("GBPOriginalPrice")
    @Expose
    private String gBPOriginalPrice;
    @SerializedName("EngineSizeLitres")
    @Expose
    private String engineSizeLitres;
    @SerializedName("MotorsMobilePhoneNumber")
    @Expose
    private String motorsMobilePhoneNumber;
    @SerializedName("DistanceText")
    @Expose
    private String distanceText;
    @SerializedName("HistoryCheckDescription")
    @Expose
    private String historyCheckDescription;
    @SerializedName("VehicleId")
    @Expose
    private Long vehicleId;
    @SerializedName("Title")
    @Expose
    private String title;
    @SerializedName("Manufacturer")
    @Expose
    private String manufacturer;
    @SerializedName("Model")
    @Expose
    private String model;
    @SerializedName("Location")
    @Expose
    private String location;
    @SerializedName("Distance")
    @Expose
    private Double distance;
    @SerializedName("Mileage")
    @Expose
    private String mileage;
    @SerializedName("Transmission")
    @Expose
    private String transmission;
    @SerializedName("Colour")
    @Expose
    private String colour;
    /**
     * Lombok generates no getter here because getBodyStyle is written by hand and returns a
     * BodyStyleType, so the raw string is read directly only inside this class; the generated
     * setter still takes a String.
     */
    @SerializedName("BodyStyle")
    @Expose
    private String bodyStyle;
    @SerializedName("FuelType")
    @Expose
    private String fuelType;
    @SerializedName("RegistrationYear")
    @Expose
    private String registrationYear;
    @SerializedName("RegistrationMonth")
    @Expose
    private String registrationMonth;
    @SerializedName("MainImage")
    @Expose
    private MainImage mainImage;
    @SerializedName("Dealer")
    @Expose
    private Dealer dealer;
    @SerializedName("VehicleType")
    @Expose
    private Integer vehicleType;
    @SerializedName("HistoryCheck")
    @Expose
    private Integer historyCheck;
    @SerializedName("PostCode")
    @Expose
    private String postCode;
    @SerializedName("IsVehicleStandOut")
    @Expose
    private Boolean isVehicleStandOut;
    @SerializedName("IsReduced")
    @Expose
    private Boolean isReduced;
    @SerializedName("RegistrationNumberYear")
    @Expose
    private String registrationNumberYear;
    @SerializedName("Status")
    @Expose
    private Boolean status;
    @SerializedName("ImageCount")
    @Expose
    private Integer imageCount;
    @SerializedName("IsDisplayNightOwl")
    @Expose
    private Boolean isDisplayNightOwl;
    /**
     * Besides being data, this flag is passed into parsePriceHistory, so changing it changes what
     * getReducedPriceHistory returns on the next call.
     */
    @SerializedName("IsPriceExcludingVAT")
    @Expose
    private Boolean isPriceExcludingVAT;
    @SerializedName("VehicleResultType")
    @Expose
    private Integer vehicleResultType;
    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("JudgeServiceEnabled")
    @Expose
    private Boolean judgeServiceEnabled;
    @SerializedName("VendorType")
    @Expose
    private Integer vendorType;
    @SerializedName("Sold")
    @Expose
    private Boolean sold;
    /**
     * Declared as Object, so Gson fills it with whatever generic value the JSON holds (maps,
     * lists, strings or numbers). Its only interpretation is VehicleJsonUtils.parsePriceHistory,
     * called from getReducedPriceHistory.
     */
    @SerializedName("ReducedPriceHistory")
    @Expose
    private Object reducedPriceHistoryObj;
    @SerializedName("MPG")
    @Expose
    private String mPG;
    @SerializedName("TankRange")
    @Expose
    private String tankRange;
    @SerializedName("RoadTax")
    @Expose
    private String roadTax;
    @SerializedName("ParkersReview")
    @Expose
    private ParkersReview parkersReview;

    // Always derived from reducedPriceHistoryObj by its getter; left out of equals and hashCode
    private transient List<ReducedPriceHistory> reducedPriceHistory;

    /**
     * Android locates this factory by the exact field name CREATOR when reading a MotorsVehicle
     * from a Parcel; createFromParcel defers to the protected constructor below.
     */
    public static final Creator<MotorsVehicle> CREATOR = new Creator<MotorsVehicle>() {
        @Override
        public MotorsVehicle createFromParcel(Parcel in) {
            return new MotorsVehicle(in);
        }

        @Override
        public MotorsVehicle[] newArray(int size) {
            return new MotorsVehicle[size];
        }
    };

    public MotorsVehicle() {
    }

    /**
     * Reads fields in the exact sequence writeToParcel writes them. Inserting, removing or
     * reordering a read without the matching write shifts every later value onto the wrong field
     * or the wrong type.
     */
    protected MotorsVehicle(Parcel in) {
        // The nested image comes first here and in writeToParcel; MainImage's class loader is
        // passed so its own Parcelable creator can be found.
        mainImage = in.readParcelable(MainImage.class.getClassLoader());
        isFullData = in.readByte() != 0;
        // Boolean fields use a three-state byte: 0 means null, 1 means true, and anything else
        // means false. For example, isReduced = false is written as 2, and here 2 is not 0 and not
        // 1, so it decodes back to false.
        byte tmpVoucherEnabled = in.readByte();
        voucherEnabled = tmpVoucherEnabled == 0 ? null : tmpVoucherEnabled == 1;
        voucherDate = in.readString();
        gBPPriceExcVAT = in.readString();
        gBPPriceIncVAT = in.readString();
        AOSVideo = in.readString();
        insuranceGroup = in.readString();
        bHP = in.readString();
        seats = in.readString();
        byte tmpIsAssociatedVehiclesRequired = in.readByte();
        isAssociatedVehiclesRequired = tmpIsAssociatedVehiclesRequired == 0 ? null : tmpIsAssociatedVehiclesRequired == 1;
        // Each nullable number is preceded by a presence byte; 0 means the value was null and
        // nothing else follows, so no double is read and the stream stays aligned.
        if (in.readByte() == 0) {
            price = null;
        } else {
            price = in.readDouble();
        }
        gBPPrice = in.readString();
        shortDescription = in.readString();
        shortFeaturesSummary = in.readString();
        description = in.readString();
        if (in.readByte() == 0) {
            originalPrice = null;
        } else {
            originalPrice = in.readDouble();
        }
        gBPOriginalPrice = in.readString();
        engineSizeLitres = in.readString();
        motorsMobilePhoneNumber = in.readString();
        distanceText = in.readString();
        historyCheckDescription = in.readString();
        if (in.readByte() == 0) {
            vehicleId = null;
        } else {
            vehicleId = in.readLong();
        }
        title = in.readString();
        manufacturer = in.readString();
        model = in.readString();
        location = in.readString();
        if (in.readByte() == 0) {
            distance = null;
        } else {
            distance = in.readDouble();
        }
        mileage = in.readString();
        transmission = in.readString();
        colour = in.readString();
        bodyStyle = in.readString();
        fuelType = in.readString();
        registrationYear = in.readString();
        registrationMonth = in.readString();
        if (in.readByte() == 0) {
            vehicleType = null;
        } else {
            vehicleType = in.readInt();
        }
        if (in.readByte() == 0) {
            historyCheck = null;
        } else {
            historyCheck = in.readInt();
        }
        postCode = in.readString();
        byte tmpIsVehicleStandOut = in.readByte();
        isVehicleStandOut = tmpIsVehicleStandOut == 0 ? null : tmpIsVehicleStandOut == 1;
        byte tmpIsReduced = in.readByte();
        isReduced = tmpIsReduced == 0 ? null : tmpIsReduced == 1;
        registrationNumberYear = in.readString();
        byte tmpStatus = in.readByte();
        status = tmpStatus == 0 ? null : tmpStatus == 1;
        if (in.readByte() == 0) {
            imageCount = null;
        } else {
            imageCount = in.readInt();
        }
        byte tmpIsDisplayNightOwl = in.readByte();
        isDisplayNightOwl = tmpIsDisplayNightOwl == 0 ? null : tmpIsDisplayNightOwl == 1;
        byte tmpIsPriceExcludingVAT = in.readByte();
        isPriceExcludingVAT = tmpIsPriceExcludingVAT == 0 ? null : tmpIsPriceExcludingVAT == 1;
        if (in.readByte() == 0) {
            vehicleResultType = null;
        } else {
            vehicleResultType = in.readInt();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        byte tmpJudgeServiceEnabled = in.readByte();
        judgeServiceEnabled = tmpJudgeServiceEnabled == 0 ? null : tmpJudgeServiceEnabled == 1;
        if (in.readByte() == 0) {
            vendorType = null;
        } else {
            vendorType = in.readInt();
        }
        byte tmpSold = in.readByte();
        sold = tmpSold == 0 ? null : tmpSold == 1;
        mPG = in.readString();
        tankRange = in.readString();
        roadTax = in.readString();
    }


    /**
     * Overrides the Lombok getter and converts the stored string on every call, so callers see a
     * BodyStyleType rather than the raw JSON text.
     */
    public BodyStyleType getBodyStyle() {
        return BodyStyleType.convertToBodyStyleType(bodyStyle);
    }

    /**
     * Overwrites this instance field by field with the values of the given vehicle; a null
     * argument leaves everything unchanged. Lombok setters assign references, so nested objects
     * and lists end up shared between the two instances rather than duplicated.
     */
    public void copyFrom(MotorsVehicle vehicle) {
        if (vehicle == null) {
            return;
        }
        // isFullData, voucherEnabled and voucherDate are not among the fields copied, so they keep
        // this object's existing values.
        this.setGBPPriceExcVAT(vehicle.getGBPPriceExcVAT());
        this.setGBPPriceIncVAT(vehicle.getGBPPriceIncVAT());
        this.setAOSVideo(vehicle.getAOSVideo());
        this.setSpinCarVideo(vehicle.getSpinCarVideo());
        this.setCitNowVideo(vehicle.getCitNowVideo());
        this.setInsuranceGroup(vehicle.getInsuranceGroup());
        this.setBHP(vehicle.getBHP());
        this.setSeats(vehicle.getSeats());
        this.setIsAssociatedVehiclesRequired(vehicle.getIsAssociatedVehiclesRequired());
        this.setCapData(vehicle.getCapData());
        this.setAssociatedVehicles(vehicle.getAssociatedVehicles());
        this.setPrice(vehicle.getPrice());
        this.setGBPPrice(vehicle.getGBPPrice());
        this.setShortDescription(vehicle.getShortDescription());
        this.setShortFeaturesSummary(vehicle.getShortFeaturesSummary());
        this.setDescription(vehicle.getDescription());
        this.setOriginalPrice(vehicle.getOriginalPrice());
        this.setGBPOriginalPrice(vehicle.getGBPOriginalPrice());
        this.setEngineSizeLitres(vehicle.getEngineSizeLitres());
        this.setMotorsMobilePhoneNumber(vehicle.getMotorsMobilePhoneNumber());
        this.setDistanceText(vehicle.getDistanceText());
        this.setHistoryCheckDescription(vehicle.getHistoryCheckDescription());
        this.setVehicleId(vehicle.getVehicleId());
        this.setTitle(vehicle.getTitle());
        this.setManufacturer(vehicle.getManufacturer());
        this.setModel(vehicle.getModel());
        this.setLocation(vehicle.getLocation());
        this.setDistance(vehicle.getDistance());
        this.setMileage(vehicle.getMileage());
        this.setTransmission(vehicle.getTransmission());
        this.setColour(vehicle.getColour());
        // The body style is copied through the BodyStyleType conversion and its name, not as the
        // raw string, so the value stored here is whatever name the converted type reports for the
        // source's text.
        this.setBodyStyle(vehicle.getBodyStyle().getName());
        this.setFuelType(vehicle.getFuelType());
        this.setRegistrationYear(vehicle.getRegistrationYear());
        this.setRegistrationMonth(vehicle.getRegistrationMonth());
        this.setMainImage(vehicle.getMainImage());
        this.setDealer(vehicle.getDealer());
        this.setVehicleType(vehicle.getVehicleType());
        this.setHistoryCheck(vehicle.getHistoryCheck());
        this.setPostCode(vehicle.getPostCode());
        this.setIsVehicleStandOut(vehicle.getIsVehicleStandOut());
        this.setIsReduced(vehicle.getIsReduced());
        this.setRegistrationNumberYear(vehicle.getRegistrationNumberYear());
        this.setStatus(vehicle.getStatus());
        this.setImageCount(vehicle.getImageCount());
        this.setIsDisplayNightOwl(vehicle.getIsDisplayNightOwl());
        this.setIsPriceExcludingVAT(vehicle.getIsPriceExcludingVAT());
        this.setVehicleResultType(vehicle.getVehicleResultType());
        this.setType(vehicle.getType());
        this.setJudgeServiceEnabled(vehicle.getJudgeServiceEnabled());
        this.setVendorType(vehicle.getVendorType());
        this.setSold(vehicle.getSold());
        // Copying the raw history object is what makes this instance's getReducedPriceHistory
        // produce the same parsed list, because that getter reads only reducedPriceHistoryObj and
        // the VAT flag copied on the line above.
        this.setReducedPriceHistoryObj(vehicle.getReducedPriceHistoryObj());
        this.setMPG(vehicle.getMPG());
        this.setTankRange(vehicle.getTankRange());
        this.setRoadTax(vehicle.getRoadTax());
        this.setParkersReview(vehicle.getParkersReview());
        // The argument is a list parsed from the source vehicle at this moment and is stored in
        // the transient field.
        this.setReducedPriceHistory(vehicle.getReducedPriceHistory());
    }

    public List<ReducedPriceHistory> getReducedPriceHistory() {
        // Runs the parse on every access instead of caching, passing the possibly null VAT flag
        // together with the raw JSON value. Assigning either reducedPriceHistoryObj or
        // isPriceExcludingVAT is therefore reflected in the very next call.
        return VehicleJsonUtils.parsePriceHistory(this.getIsPriceExcludingVAT(), this.reducedPriceHistoryObj);
    }

    public void setReducedPriceHistory(List<ReducedPriceHistory> reducedPriceHistory) {
        this.reducedPriceHistory = reducedPriceHistory;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the wire layout that the Parcel constructor reads back; any new
        // field must be added here and there at the same position.
        dest.writeParcelable(mainImage, flags);
        dest.writeByte((byte) (isFullData ? 1 : 0));
        // Encodes null as 0, true as 1 and false as 2, so the reader can tell an absent flag from
        // a false one.
        dest.writeByte((byte) (voucherEnabled == null ? 0 : voucherEnabled ? 1 : 2));
        dest.writeString(voucherDate);
        dest.writeString(gBPPriceExcVAT);
        dest.writeString(gBPPriceIncVAT);
        dest.writeString(AOSVideo);
        dest.writeString(insuranceGroup);
        dest.writeString(bHP);
        dest.writeString(seats);
        dest.writeByte((byte) (this.isAssociatedVehiclesRequired == null ? 0 : this.isAssociatedVehiclesRequired ? 1 : 2));
        // A presence byte of 0 for null or 1 followed by the value. For example, a price of
        // 12995.0 becomes byte 1 and then the double 12995.0, while a null price writes only the
        // single byte 0.
        if (price == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(price);
        }
        dest.writeString(gBPPrice);
        dest.writeString(shortDescription);
        dest.writeString(shortFeaturesSummary);
        dest.writeString(description);
        if (originalPrice == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(originalPrice);
        }
        dest.writeString(gBPOriginalPrice);
        dest.writeString(engineSizeLitres);
        dest.writeString(motorsMobilePhoneNumber);
        dest.writeString(distanceText);
        dest.writeString(historyCheckDescription);
        if (vehicleId == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            // Written as a long to match readLong in the constructor; using writeInt here would
            // corrupt every field after it.
            dest.writeLong(vehicleId);
        }
        dest.writeString(title);
        dest.writeString(manufacturer);
        dest.writeString(model);
        dest.writeString(location);
        if (distance == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeDouble(distance);
        }
        dest.writeString(mileage);
        dest.writeString(transmission);
        dest.writeString(colour);
        dest.writeString(bodyStyle);
        dest.writeString(fuelType);
        dest.writeString(registrationYear);
        dest.writeString(registrationMonth);
        if (vehicleType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(vehicleType);
        }
        if (historyCheck == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(historyCheck);
        }
        dest.writeString(postCode);
        dest.writeByte((byte) (isVehicleStandOut == null ? 0 : isVehicleStandOut ? 1 : 2));
        dest.writeByte((byte) (isReduced == null ? 0 : isReduced ? 1 : 2));
        dest.writeString(registrationNumberYear);
        dest.writeByte((byte) (status == null ? 0 : status ? 1 : 2));
        if (imageCount == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(imageCount);
        }
        dest.writeByte((byte) (isDisplayNightOwl == null ? 0 : isDisplayNightOwl ? 1 : 2));
        dest.writeByte((byte) (isPriceExcludingVAT == null ? 0 : isPriceExcludingVAT ? 1 : 2));
        if (vehicleResultType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(vehicleResultType);
        }
        if (type == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(type);
        }
        dest.writeByte((byte) (judgeServiceEnabled == null ? 0 : judgeServiceEnabled ? 1 : 2));
        if (vendorType == null) {
            dest.writeByte((byte) (0));
        } else {
            dest.writeByte((byte) (1));
            dest.writeInt(vendorType);
        }
        dest.writeByte((byte) (sold == null ? 0 : sold ? 1 : 2));
        dest.writeString(mPG);
        dest.writeString(tankRange);
        // Last value in the layout; the constructor's final read must stay paired with this write.
        dest.writeString(roadTax);
    }
}
