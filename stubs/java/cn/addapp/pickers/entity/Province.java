// Stand-in for Province (AndroidPicker library, cn.addapp.pickers.entity): a province and its cities, as an address picker hands it back.
package cn.addapp.pickers.entity;

import java.util.ArrayList;
import java.util.List;

public class Province {
    private String areaId, areaName;
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }

    public Province() {
    }

    public Province(String areaName) {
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
