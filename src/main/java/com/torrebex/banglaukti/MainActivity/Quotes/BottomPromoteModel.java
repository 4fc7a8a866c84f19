/*
 * Holds the four text fields of the bottom promotion returned by the promote call: image URL,
 * description, button label and click action. Gson's default converter fills fields by their own
 * names, so the JSON keys must read ImageUrl (with the capital I), appDescription, buttonName and
 * clickAction; any missing key leaves its field null.
 */
package com.torrebex.banglaukti.MainActivity.Quotes;

public class BottomPromoteModel {
    String ImageUrl , appDescription, buttonName, clickAction;

    public BottomPromoteModel(String imageUrl, String appDescription, String buttonName, String clickAction) {
        ImageUrl = imageUrl;
        this.appDescription = appDescription;
        this.buttonName = buttonName;
        this.clickAction = clickAction;
    }

    public String getAppDescription() {
        return appDescription;
    }

    public void setAppDescription(String appDescription) {
        this.appDescription = appDescription;
    }

    public String getButtonName() {
        return buttonName;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public String getClickAction() {
        return clickAction;
    }

    public void setClickAction(String clickAction) {
        this.clickAction = clickAction;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }
}
