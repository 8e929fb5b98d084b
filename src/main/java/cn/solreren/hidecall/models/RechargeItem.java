/*
 * Holds one recharge plan with read-only getters.
 */
package cn.solreren.hidecall.models;

/**
 * A recharge plan: {"id":int,"name":"..","text":"..","realMoney":yuan to pay,"money":yuan credited,
 * "aliveDay":days valid,"agentId":".."}.
 */
public class RechargeItem {
    /**
     * Every field is boxed, so any getter can return null when its value was never set. Unboxing
     * such a value, for example getRealMoney() into a double, throws NullPointerException.
     */
    private Integer id;
    private String name;
    private String text;
    private Double realMoney;
    private Double money;
    private Integer aliveDay;
    private String agentId;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public Double getRealMoney() {
        return realMoney;
    }

    public Double getMoney() {
        return money;
    }

    public Integer getAliveDay() {
        return aliveDay;
    }

    public String getAgentId() {
        return agentId;
    }
}
