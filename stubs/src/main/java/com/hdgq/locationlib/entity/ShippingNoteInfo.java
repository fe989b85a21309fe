// Stand-in for the freight location-reporting SDK com.hdgq.locationlib (distributed outside any
// registry): ShippingNoteInfo, the waybill a location upload belongs to (plain get/set holder).
package com.hdgq.locationlib.entity;

public class ShippingNoteInfo {
    private String shippingNoteNumber;
    private String serialNumber;
    private String startCountrySubdivisionCode;
    private String endCountrySubdivisionCode;

    public String getShippingNoteNumber() { return shippingNoteNumber; }
    public void setShippingNoteNumber(String shippingNoteNumber) { this.shippingNoteNumber = shippingNoteNumber; }

    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }

    public String getStartCountrySubdivisionCode() { return startCountrySubdivisionCode; }
    public void setStartCountrySubdivisionCode(String code) { this.startCountrySubdivisionCode = code; }

    public String getEndCountrySubdivisionCode() { return endCountrySubdivisionCode; }
    public void setEndCountrySubdivisionCode(String code) { this.endCountrySubdivisionCode = code; }
}
