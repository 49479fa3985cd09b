/*
 * Backend stand-in (see Backend): loans and tenders - the loan lists, a loan's detail, its tenders
 * and expected profit, the pre-tender account and the tender itself, which checks the trade
 * password and the usable balance, takes the chosen bonus, lowers the amount left and moves the
 * money.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class LoanApi {
    /** Rows of a page of the paged lists. */
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        Store store = backend.store;
        // type "sell_out" (InvestListDoneActivity): the loans no longer open; any other type
        // ("recommend", the loan list tab): the loans open for tenders. Newest first; all of them
        // when no page is asked.
        backend.on("borrow_list.html", request -> {
            boolean sellOut = "sell_out".equals(request.param("type"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.loans.size() - 1; i >= 0; i--) {
                Store.Loan loan = store.loans.get(i);
                if ((loan.status != 1) == sellOut) {
                    list.add(listItem(loan));
                }
            }
            return request.param("page") == null ? new Backend.Page(list, 1)
                    : Backend.Page.of(list, request.intParam("page", 1), PAGE_SIZE);
        });
        backend.on("borrow/detail.html", request -> {
            Store.Loan loan = loan(store, request.require("borrow_id"));
            Map<String, Object> item = listItem(loan);
            item.remove("repaymentType");
            item.put("repaymentWay", loan.repaymentType);
            item.put("account", loan.account);
            item.put("accountRemain", loan.left());
            item.put("mostAccount", most(loan));
            Store.User user = request.user();
            item.put("usable_money", user == null ? 0 : user.usable);
            // The ranking: first and last tender, and the largest one.
            Store.Tender first = null;
            Store.Tender last = null;
            Store.Tender max = null;
            Set<Long> people = new HashSet<>();
            for (Store.Tender tender : store.tenders) {
                if (tender.loanId == loan.id) {
                    first = first == null ? tender : first;
                    last = tender;
                    max = max == null || tender.money > max.money ? tender : max;
                    people.add(tender.userId);
                }
            }
            item.put("firstusermobile", phone(store, first));
            item.put("lastusermobile", phone(store, last));
            item.put("maxmoneyusermobile", phone(store, max));
            item.put("maxmoney", max == null ? 0 : max.money);
            item.put("people", people.size());
            return item;
        });
        backend.on("borrow/expect_profit.html", request -> {
            Store.Loan loan = loan(store, request.require("borrowId"));
            Map<String, Object> profit = new LinkedHashMap<>();
            profit.put("interest", interest(loan, request.amount("tenderMoney")));
            return profit;
        });
        backend.on("borrow/tender_list.html", request -> {
            Store.Loan loan = loan(store, request.require("borrowId"));
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.tenders.size() - 1; i >= 0; i--) {
                Store.Tender tender = store.tenders.get(i);
                if (tender.loanId == loan.id) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("mobile", phone(store, tender));
                    item.put("money", tender.money);
                    item.put("time", format.format(new Date(tender.time)));
                    list.add(item);
                }
            }
            return Backend.Page.of(list, request.intParam("page", 1), PAGE_SIZE);
        });
        backend.on("borrow/prep_tender.html", request -> {
            Store.User user = request.login();
            open(loan(store, request.require("borrowId")));
            Map<String, Object> account = new LinkedHashMap<>();
            account.put("moneyUsable", user.usable);
            return account;
        });
        backend.on("borrow/tender.html", request -> {
            Store.User user = request.login();
            Store.Loan loan = open(loan(store, request.require("borrowId")));
            double money = request.amount("tenderMoney");
            if (user.payPassword == null) {
                throw new Backend.Fail("请先设置交易密码");
            }
            if (!user.payPassword.equals(request.require("payPassword"))) {
                throw new Backend.Fail("交易密码错误");
            }
            if (money < loan.lowestAccount) {
                throw new Backend.Fail("标的起投金额为" + loan.lowestAccount);
            }
            if (money > most(loan)) {
                throw new Backend.Fail("此标最高可投" + most(loan));
            }
            if (money > loan.left()) {
                throw new Backend.Fail("剩余可投金额不足");
            }
            // A bonus pays part of the tender: the user pays the rest from the usable balance.
            Store.Bonus bonus = null;
            long bonusId = request.intParam("hongbaoId", 0);
            if (bonusId != 0) {
                for (Store.Bonus each : store.bonuses) {
                    if (each.id == bonusId && each.userId == user.id) {
                        bonus = each;
                    }
                }
                if (bonus == null || bonus.voucher || bonus.status != 0 || bonus.expired()) {
                    throw new Backend.Fail("红包不可用");
                }
                // The red packet's rules (as hongbao_list.html offers it): the smallest tender, and
                // the shortest term in days (a month taken as 30 days).
                if (money < bonus.userMoney) {
                    throw new Backend.Fail("投资满" + bonus.userMoney + "元才可使用该红包");
                }
                if ((loan.isDay == 1 ? loan.timeLimit : loan.timeLimit * 30) < bonus.timeLimit) {
                    throw new Backend.Fail("投资期限" + bonus.timeLimit + "天以上才可使用该红包");
                }
            }
            double paid = bonus == null ? money : money - bonus.amount;
            if (paid > user.usable) {
                throw new Backend.Fail("可用余额不足，请先充值");
            }
            user.usable -= paid;
            store.record(user, "投资" + loan.name, "cost", money);
            if (bonus != null) {
                bonus.status = 1;
                store.record(user, "红包抵扣", "income", bonus.amount);
            }
            loan.accountYes += money;
            if (loan.left() <= 0) {
                loan.status = 2;
            }
            Store.Tender tender = new Store.Tender();
            tender.id = store.tenders.size() + 1;
            tender.loanId = loan.id;
            tender.userId = user.id;
            tender.money = money;
            tender.bonusId = bonusId;
            tender.interest = interest(loan, money);
            tender.time = System.currentTimeMillis();
            store.tenders.add(tender);
            return null;
        });
    }

    /** A loan as the app's LoanList and HomeBorrow.BorrowDataEntity read it. */
    static Map<String, Object> listItem(Store.Loan loan) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("borrowId", loan.id);
        item.put("borrowName", loan.name);
        item.put("apr", loan.apr);
        item.put("validTime", loan.timeLimit);
        item.put("timeLimit", loan.timeLimit);
        item.put("isDay", loan.isDay);
        item.put("lowestAccount", loan.lowestAccount);
        item.put("percent", (int) (loan.accountYes * 100 / loan.account));
        item.put("repaymentType", loan.repaymentType);
        item.put("status", loan.status);
        item.put("type", loan.type);
        item.put("avaiableAccount", loan.left());
        return item;
    }

    private static Store.Loan loan(Store store, String id) {
        Store.Loan loan = store.loan(Long.parseLong(id.trim()));
        if (loan == null) {
            throw new Backend.Fail("标的不存在");
        }
        return loan;
    }

    private static Store.Loan open(Store.Loan loan) {
        if (loan.status != 1) {
            throw new Backend.Fail("该标已售罄");
        }
        return loan;
    }

    /** The most one tender may be: the loan's mostAccount, or the whole loan when it sets none. */
    private static double most(Store.Loan loan) {
        return loan.mostAccount > 0 ? loan.mostAccount : loan.account;
    }

    private static String phone(Store store, Store.Tender tender) {
        if (tender == null) {
            return null;
        }
        for (Store.User user : store.users) {
            if (user.id == tender.userId) {
                return user.phone;
            }
        }
        return null;
    }

    /**
     * The interest of a tender over the loan's term, in yuan to the cent. A day loan: simple
     * interest, apr * days / 365. A month loan repaid "等额本息" (equal monthly instalments): what
     * the instalments pay above the amount. Any other month loan (interest monthly or at the end,
     * the amount at the end): simple interest, apr * months / 12.
     */
    static double interest(Store.Loan loan, double money) {
        double interest;
        if (loan.isDay == 1) {
            interest = money * loan.apr / 100 * loan.timeLimit / 365;
        } else if ("等额本息".equals(loan.repaymentType)) {
            double rate = loan.apr / 100 / 12;
            double grow = Math.pow(1 + rate, loan.timeLimit);
            interest = money * rate * grow / (grow - 1) * loan.timeLimit - money;
        } else {
            interest = money * loan.apr / 100 * loan.timeLimit / 12;
        }
        return Math.round(interest * 100) / 100.0;
    }
}
