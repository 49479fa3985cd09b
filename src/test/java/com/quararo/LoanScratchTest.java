package com.quararo;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.view.*;

import com.quararo.v.view_impl.activity.LoanItemDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Store;

public class LoanScratchTest extends AppTestSupport {
    void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + " id=" + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " shown=" + v.isShown() + " h=" + v.getHeight() + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "") + (v instanceof ListView ? " count=" + ((ListView) v).getCount() : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    @Test
    public void scratch() throws Exception {
        Store.Loan loan = new Store.Loan();
        loan.id = 1; loan.name = "x"; loan.account = 10000; loan.apr = 12; loan.timeLimit = 3; loan.lowestAccount = 100; loan.mostAccount = 5000;
        store.loans.add(loan);
        Store.User u = store.addUser("13800000001", "p");
        Store.Tender t = new Store.Tender(); t.loanId = 1; t.userId = u.id; t.money = 500; store.tenders.add(t);
        Intent intent = new Intent().putExtra(LoanItemDetailActivity.PARAMETER_BORROWID, 1L);
        LoanItemDetailActivity detail = Robolectric.buildActivity(LoanItemDetailActivity.class, intent).setup().get();
        waitFor(() -> detail.getLoanItemDetail() != null);
        for (int i = 0; i < 100; i++) { waitFor(() -> true); Thread.sleep(20); }
        dump(detail.getWindow().getDecorView(), "");
    }
}
