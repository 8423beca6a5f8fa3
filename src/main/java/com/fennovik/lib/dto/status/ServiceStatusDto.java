/*
 * Holds one service's status as JSON-bound fields: a package name, a task type, a numeric status
 * code, several on/off flags, an operation type and an idle time in seconds. Instances are filled
 * through the constructors, the setters or copyFrom. They are compared by package name alone, and
 * isServiceRunning reports from the status code and two flags whether the service counts as
 * active.
 */
package com.fennovik.lib.dto.status;

import com.fennovik.lib.config.ConfigChecker;
import com.fennovik.lib.json.BindField;
import com.fennovik.lib.json.EntityX;

public class ServiceStatusDto extends EntityX {

    @BindField("packageName")
    public String packageName;
    @BindField("taskTypeId")
    public int taskTypeId = ConfigChecker.BGS.getValue();
    @BindField("serviceStatus")
    public int serviceStatus = -1;
    @BindField("isBleJobServiceStarted")
    public boolean isBleJobServiceStarted;
    @BindField("isNearbySubscribe")
    public boolean isNearbySubscribe;
    @BindField("advertiseOption")
    public boolean advertiseOption;
    @BindField("locationOption")
    public boolean locationOption;
    @BindField("operationTypeId")
    public int operationTypeId;
    @BindField("listenIdleSec")
    public int listenIdleSec;  // Second

    public ServiceStatusDto() {

    }

    public ServiceStatusDto(String packageName) {
        this.packageName = packageName;
    }

    public ServiceStatusDto(String packageName, int taskTypeId, int serviceStatus, boolean isBleJobServiceStarted, boolean isNearbySubscribe
            , boolean advertiseOption, boolean locationOption, int operationTypeId, int listenIdleSec) {
        this.packageName = packageName;
        this.taskTypeId = taskTypeId;
        this.serviceStatus = serviceStatus;
        this.isBleJobServiceStarted = isBleJobServiceStarted;
        this.isNearbySubscribe = isNearbySubscribe;
        this.advertiseOption = advertiseOption;
        this.locationOption = locationOption;
        this.operationTypeId = operationTypeId;
        this.listenIdleSec = listenIdleSec;
    }

    /**
     * Copies every bound field into this object while keeping this instance; the source's fields
     * are read directly, so passing null throws a NullPointerException.
     */
    public void copyFrom(ServiceStatusDto copyFrom) {
        packageName = copyFrom.packageName;
        taskTypeId = copyFrom.taskTypeId;
        serviceStatus = copyFrom.serviceStatus;
        isBleJobServiceStarted = copyFrom.isBleJobServiceStarted;
        isNearbySubscribe = copyFrom.isNearbySubscribe;
        advertiseOption = copyFrom.advertiseOption;
        locationOption = copyFrom.locationOption;
        operationTypeId = copyFrom.operationTypeId;
        listenIdleSec = copyFrom.listenIdleSec;
    }

    /**
     * Takes a ServiceStatusDto rather than Object, so it overloads equals instead of overriding
     * it; it returns true for the same reference or a matching package name and ignores every
     * other field.
     */
    public boolean equals(ServiceStatusDto serviceStatusDto) {
        if (this == serviceStatusDto) return true;
        if (serviceStatusDto == null) return false;
        if (packageName.equals(serviceStatusDto.getPackageName())) {
            return true;
        }
        return false;
    }

    public int getListenIdleSec() {
        return listenIdleSec;
    }

    public int getOperationTypeId() {
        return operationTypeId;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public int getTaskTypeId() {
        return taskTypeId;
    }

    public boolean isAdvertiseOption() {
        return advertiseOption;
    }

    public boolean isBleJobServiceStarted() {
        return isBleJobServiceStarted;
    }

    public boolean isLocationOption() {
        return locationOption;
    }

    public boolean isNearbySubscribe() {
        return isNearbySubscribe;
    }

    /**
     * True when the status code is 101 or 103, or when the BLE job flag or the nearby-subscribe
     * flag is set; for example status -1 with both flags false gives false, while status -1 with
     * the nearby flag true gives true.
     */
    public boolean isServiceRunning() {
        if (serviceStatus == 101 || serviceStatus == 103 || isBleJobServiceStarted || isNearbySubscribe) {
            return true;
        }
        return false;
    }

    public void setAdvertiseOption(boolean advertiseOption) {
        this.advertiseOption = advertiseOption;
    }

    public void setBleJobServiceStarted(boolean bleJobServiceStarted) {
        isBleJobServiceStarted = bleJobServiceStarted;
    }

    public void setListenIdleSec(int listenIdleSec) {
        this.listenIdleSec = listenIdleSec;
    }

    public void setLocationOption(boolean locationOption) {
        this.locationOption = locationOption;
    }

    public void setNearbySubscribe(boolean nearbySubscribe) {
        isNearbySubscribe = nearbySubscribe;
    }

    public void setOperationTypeId(int operationTypeId) {
        this.operationTypeId = operationTypeId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setTaskTypeId(int taskTypeId) {
        this.taskTypeId = taskTypeId;
    }

    /**
     * Prints only the package name and the status code; the flags, the task and operation types
     * and the idle time are left out of the text.
     */
    @Override
    public String toString() {
        return "ServiceStatusDto{" +
                "packageName='" + packageName + '\'' +
                ", serviceStatus=" + serviceStatus +
                '}';
    }
}
