/*
 * Read-only holder for one user shown in a wallet recommendation: nickname, avatar link, and loan
 * amount and time, all kept as text.
 */
package com.lanrorio.vo;

public class RecommendWalletUserInfoVO {
    private String nickname;
    private String headimgurl;
    private String loanmoney;
    private String loantime;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getLoanmoney() {
        return loanmoney;
    }

    public String getLoantime() {
        return loantime;
    }
}
