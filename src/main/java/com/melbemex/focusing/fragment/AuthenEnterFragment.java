package com.melbemex.focusing.fragment;

/**
 * 企业认证: the company's name and its business licence number, sent with addAudit (type 1).
 */
public class AuthenEnterFragment extends AuthenPeopleFragment {

    @Override
    protected int getType() {
        // The server tells a company audit from a personal one only by this value. It is also
        // saved as audit_type.
        return 1;
    }

    @Override
    protected String[] getHints() {
        return new String[]{"企业名称", "营业执照号"};
    }
}
