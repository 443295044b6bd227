/*
 * Models a Gson-bound region tree: a status code and a list of provinces, each holding a list of
 * cities, each holding a list of districts. A caller walks getDatas, then getCity, then
 * getDistrict to reach a leaf. Each list is null when its key is absent from the JSON, so every
 * level needs a null check before iteration.
 */
package net.galsalin.android.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RegionBean {

    @SerializedName("code")
    private int code;
    /**
     * An empty JSON array yields an empty list, while a missing key or JSON null leaves this null.
     */
    @SerializedName("datas")
    private List<DatasBean> datas;

    public int getCode() {
        return code;
    }

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    public static class DatasBean {

        /**
         * The only numeric key in the tree; provinceId, cityId and districtId stay strings, so
         * comparing them with this value needs a conversion.
         */
        @SerializedName("id")
        private int id;
        @SerializedName("province")
        private String province;
        @SerializedName("provinceId")
        private String provinceId;
        /**
         * Uses the JSON key "city" for the nested list, while CityBean uses the same key for a
         * plain string; they never clash because each belongs to a different object level.
         */
        @SerializedName("city")
        private List<CityBean> city;

        public int getId() {
            return id;
        }

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public List<CityBean> getCity() {
            return city;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public void setCity(List<CityBean> city) {
            this.city = city;
        }

        public static class CityBean {

            @SerializedName("city")
            private String city;
            @SerializedName("cityId")
            private String cityId;
            @SerializedName("district")
            private List<DistrictBean> district;

            public String getCity() {
                return city;
            }

            public String getCityId() {
                return cityId;
            }

            public List<DistrictBean> getDistrict() {
                return district;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public void setCityId(String cityId) {
                this.cityId = cityId;
            }

            public void setDistrict(List<DistrictBean> district) {
                this.district = district;
            }

            /**
             * Leaf of the tree, holding only a name and its identifier, both kept as the server
             * sent them.
             */
            public static class DistrictBean {

                @SerializedName("district")
                private String district;
                @SerializedName("districtId")
                private String districtId;

                public String getDistrict() {
                    return district;
                }

                public String getDistrictId() {
                    return districtId;
                }

                public void setDistrict(String district) {
                    this.district = district;
                }

                public void setDistrictId(String districtId) {
                    this.districtId = districtId;
                }
            }
        }
    }
}
