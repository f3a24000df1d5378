/*
 * Read-only repair shop profile: contact, location from province down to street address, licence,
 * owner, staff and workplace counts, floor area, description, image links and the repair types
 * offered. Every value, counts included, is text, so a reader must parse numbers itself and treat
 * null as absent.
 */
package com.lanrorio.vo;

import java.util.List;

public class RepairshopVO {
    private String mobile;
    private String nickname;
    private String province;
    private String city;
    private String district;
    private String address;
    private String licensenum;
    private String bossname;
    private String workplacenum;
    private String techniciannum;
    private String factoryarea;
    private String introduction;
    private String headimg;
    private String factorypic;
    private String license;
    /**
     * Each entry carries only an id and no name; the getter returns this same list, so a caller's
     * edits change the profile.
     */
    private List<RepairRepairType> repairRepairTypes;

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    public String getLicensenum() {
        return licensenum;
    }

    public String getBossname() {
        return bossname;
    }

    public String getWorkplacenum() {
        return workplacenum;
    }

    public String getTechniciannum() {
        return techniciannum;
    }

    public String getFactoryarea() {
        return factoryarea;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getFactorypic() {
        return factorypic;
    }

    public String getLicense() {
        return license;
    }

    public List<RepairRepairType> getRepairRepairTypes() {
        return repairRepairTypes;
    }
}
