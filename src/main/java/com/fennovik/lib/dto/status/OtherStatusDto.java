/*
 * Wraps a list of per-service status entries for JSON binding, read from and written to the key
 * otherStatus; toString prints each entry through its own toString.
 */
package com.fennovik.lib.dto.status;

import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

import java.util.ArrayList;
import java.util.Arrays;

public class OtherStatusDto extends EntityX {
    @BindField("otherStatus")
    public ArrayList<ServiceStatusDto> serviceList = new ArrayList<>();

    public OtherStatusDto() {
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up here; null is
     * accepted and toString then prints null.
     */
    public OtherStatusDto(ArrayList<ServiceStatusDto> serviceList) {
        this.serviceList = serviceList;
    }

    public ArrayList<ServiceStatusDto> getServiceList() {
        return serviceList;
    }

    public void setServiceList(ArrayList<ServiceStatusDto> serviceList) {
        this.serviceList = serviceList;
    }

    @Override
    public String toString() {
        return "OtherStatusDto{" +
                "serviceList=" + (serviceList == null ? "null" : Arrays.toString(serviceList.toArray())) +
                '}';
    }
}
