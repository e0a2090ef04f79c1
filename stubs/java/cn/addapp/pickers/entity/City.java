// Stand-in for City (AndroidPicker library, cn.addapp.pickers.entity): a city and its counties, as an address picker hands it back.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String areaId, areaName;
    private List<County> counties = new ArrayList<>();

    public List<County> getCounties() {
        return counties;
    }

    public City() {
    }

    public City(String areaName) {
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
