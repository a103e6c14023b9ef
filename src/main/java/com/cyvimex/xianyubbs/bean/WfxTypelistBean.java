package com.cyvimex.xianyubbs.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Topic lists: the recommended topics (isrectopic), the ones the user joined (jointopic) and the
 * result of a search by name (topic).
 */
public class WfxTypelistBean implements Serializable {
    private List<HottopicInfo> isrectopic;
    private List<HottopicInfo> jointopic;
    private List<HottopicInfo> topic;

    public List<HottopicInfo> getIsrectopic() {
        return isrectopic;
    }

    public void setIsrectopic(List<HottopicInfo> isrectopic) {
        this.isrectopic = isrectopic;
    }

    public List<HottopicInfo> getJointopic() {
        return jointopic;
    }

    public void setJointopic(List<HottopicInfo> jointopic) {
        this.jointopic = jointopic;
    }

    public List<HottopicInfo> getTopic() {
        return topic;
    }

    public void setTopic(List<HottopicInfo> topic) {
        this.topic = topic;
    }
}
