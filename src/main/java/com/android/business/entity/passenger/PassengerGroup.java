package com.android.business.entity.passenger;

import java.util.List;

/**
 * A people-counting rule group: its channels with their rules, a remark, and whether it is picked.
 */
public class PassengerGroup implements java.io.Serializable {
    private String id;
    private String name;
    private String remark;
    private List<ChannelRule> channelRules;
    public boolean isSelect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<ChannelRule> getChannelRules() {
        return channelRules;
    }

    public void setChannelRules(List<ChannelRule> channelRules) {
        this.channelRules = channelRules;
    }

    /**
     * A channel of the group with its counting rule.
     */
    public static class ChannelRule extends com.android.business.entity.ChannelInfo {
        private String ruleName;

        /** The channel's name (the rule is a channel of the group). */
        public String getChannelName() {
            return getName();
        }

        public String getRuleName() {
            return ruleName;
        }

        public void setRuleName(String ruleName) {
            this.ruleName = ruleName;
        }
    }
}
