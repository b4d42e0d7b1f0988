// Stand-in for Urban Airship (com.urbanairship.android:urbanairship-core): a job for an Airship
// component, named by its action (the id and network need are taken and dropped: the stand-in's
// dispatcher schedules nothing).
package com.urbanairship.job;

public class JobInfo {
    private final String action;
    private final Class<?> airshipComponent;

    private JobInfo(Builder builder) {
        this.action = builder.action;
        this.airshipComponent = builder.airshipComponent;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAction() {
        return action;
    }

    public Class<?> getAirshipComponent() {
        return airshipComponent;
    }

    public static class Builder {
        private String action;
        private Class<?> airshipComponent;

        public Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public Builder setId(int id) {
            return this;
        }

        public Builder setNetworkAccessRequired(boolean networkAccessRequired) {
            return this;
        }

        public Builder setAirshipComponent(Class<?> airshipComponent) {
            this.airshipComponent = airshipComponent;
            return this;
        }

        public JobInfo build() {
            return new JobInfo(this);
        }
    }
}
