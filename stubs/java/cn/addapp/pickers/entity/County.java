// Stand-in for County (AndroidPicker library, cn.addapp.pickers.entity): a county, as an address picker hands it back.
package cn.addapp.pickers.entity;

public class County {
    private String areaId, areaName;

    public County() {
    }

    public County(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
