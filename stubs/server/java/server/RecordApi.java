/*
 * Backend stand-in (see Backend): the logged-in user's records and money - the account records
 * by type, the tenders and one tender's detail, the assets, the daily interest, the repayments to
 * collect by day (the collection calendar) and, through the direct.htm gateway, the recharge and
 * withdrawal lists.
 *
 * The repayments are derived from the tenders: a day loan repays the capital and all the interest
 * in one repayment its days after the tender's day; a month loan pays the interest in equal
 * monthly parts on the tender's day of each following month and the capital with the last part.
 * A repayment is still to collect until its loan is repaid (loan status 6 or 11). Interest is
 * earned day by day from the tender's day to the last repayment's day.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class RecordApi {
    /** Rows of a page of the paged lists that set no page size. */
    static final int PAGE_SIZE = 10;

    static void register(Backend backend) {
        Store store = backend.store;
        // type "income" or "cost": those records only; "all": every one. Newest first.
        backend.on("myhome/records.html", request -> {
            Store.User user = request.login();
            String type = request.require("type");
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.records.size() - 1; i >= 0; i--) {
                Store.Record record = store.records.get(i);
                if (record.userId == user.id && ("all".equals(type) || type.equals(record.type))) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("name", record.name);
                    item.put("money", record.money);
                    item.put("time", time(record.time));
                    item.put("type", record.type);
                    list.add(item);
                }
            }
            return Backend.Page.of(list, request.intParam("page", 1), PAGE_SIZE);
        });
        // The user's tenders, newest first, each with its loan's status; the sums are of all of them.
        backend.on("myhome/tblist.html", request -> {
            Store.User user = request.login();
            double sumAccount = 0;
            double sumInterest = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = store.tenders.size() - 1; i >= 0; i--) {
                Store.Tender tender = store.tenders.get(i);
                Store.Loan loan = store.loan(tender.loanId);
                if (tender.userId != user.id || loan == null) {
                    continue;
                }
                sumAccount += tender.money;
                sumInterest += tender.interest;
                List<Repayment> plan = plan(tender, loan);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("borrowId", loan.id);
                item.put("tenderId", tender.id);
                item.put("borrowName", loan.name);
                item.put("account", tender.money);
                item.put("money", tender.money);
                item.put("interest", tender.interest);
                item.put("tenderAddtime", time(tender.time));
                item.put("repayTime", plan.get(plan.size() - 1).day.toString());
                item.put("status", loan.status);
                list.add(item);
            }
            Backend.Page page = Backend.Page.of(list, request.intParam("page", 1), PAGE_SIZE);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sum_account", round(sumAccount));
            data.put("sum_interest", round(sumInterest));
            data.put("interesting_list", page.items);
            return new Backend.Page(data, page.totalPage);
        });
        backend.on("myhome/tender_detail.html", request -> {
            Store.User user = request.login();
            long borrowId = Long.parseLong(request.require("borrow_id"));
            long tenderId = Long.parseLong(request.require("tender_id"));
            for (Store.Tender tender : store.tenders) {
                if (tender.id == tenderId && tender.loanId == borrowId && tender.userId == user.id) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("apr", String.valueOf(store.loan(borrowId).apr));
                    detail.put("time", time(tender.time));
                    return detail;
                }
            }
            throw new Backend.Fail("投资记录不存在");
        });
        // Total = usable + frozen + still to collect; the sums are of the paid recharges, of the
        // withdrawals and of the interest earned.
        backend.on("myhome/iCount.html", request -> {
            Store.User user = request.login();
            double collection = 0;
            double earned = 0;
            for (Store.Tender tender : store.tenders) {
                Store.Loan loan = store.loan(tender.loanId);
                if (tender.userId == user.id && loan != null) {
                    earned += earned(tender, loan, today());
                    if (!repaid(loan)) {
                        collection += tender.money + tender.interest;
                    }
                }
            }
            double recharged = 0;
            for (Store.Recharge recharge : store.recharges) {
                if (recharge.userId == user.id && "充值成功".equals(recharge.status)) {
                    recharged += recharge.money;
                }
            }
            double withdrawn = 0;
            for (Store.Withdrawal withdrawal : store.withdrawals) {
                if (withdrawal.userId == user.id) {
                    withdrawn += withdrawal.money;
                }
            }
            Map<String, Object> asset = new LinkedHashMap<>();
            asset.put("money_total", round(user.usable + user.frozen + collection));
            asset.put("money_usable", round(user.usable));
            asset.put("money_collection", round(collection));
            asset.put("money_tender_freeze", round(user.frozen));
            asset.put("money_withdraw", round(withdrawn));
            asset.put("sum_account", round(recharged));
            asset.put("sum_interest", round(earned));
            return asset;
        });
        // Yesterday's interest of each tender that earned on that day, and all interest earned.
        backend.on("myhome/everyday_profit.html", request -> {
            Store.User user = request.login();
            LocalDate today = today();
            LocalDate yesterday = today.minusDays(1);
            double daily = 0;
            double earned = 0;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Store.Tender tender : store.tenders) {
                Store.Loan loan = store.loan(tender.loanId);
                if (tender.userId != user.id || loan == null) {
                    continue;
                }
                earned += earned(tender, loan, today);
                double interest = earned(tender, loan, today) - earned(tender, loan, yesterday);
                if (interest > 0) {
                    daily += interest;
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("borrowName", loan.name);
                    item.put("interest", round(interest));
                    item.put("today", yesterday.toString());
                    list.add(item);
                }
            }
            Map<String, Object> profit = new LinkedHashMap<>();
            profit.put("sum_daily_interest", round(daily));
            profit.put("myinterest", round(earned));
            profit.put("tender_daily_list", list);
            return profit;
        });
        // The repayments of the user's tenders that fall in the month (1-12), by day.
        backend.on("myhome/collection_calendar.html", request -> {
            Store.User user = request.login();
            int year = Integer.parseInt(request.require("year"));
            int month = Integer.parseInt(request.require("month"));
            List<Repayment> found = new ArrayList<>();
            for (Repayment repayment : repayments(store, user)) {
                if (repayment.day.getYear() == year && repayment.day.getMonthValue() == month) {
                    found.add(repayment);
                }
            }
            found.sort((a, b) -> a.day.compareTo(b.day));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Repayment repayment : found) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", repayment.id);
                item.put("name", repayment.loan.name);
                item.put("time", repayment.day.toString());
                item.put("account", round(repayment.capital + repayment.interest));
                item.put("capital", repayment.capital);
                list.add(item);
            }
            return list;
        });
        backend.on("myhome/collection_detail.html", request -> {
            Store.User user = request.login();
            long id = Long.parseLong(request.require("id"));
            for (Repayment repayment : repayments(store, user)) {
                if (repayment.id == id) {
                    Map<String, Object> detail = new LinkedHashMap<>();
                    detail.put("name", repayment.loan.name);
                    detail.put("repay_account", round(repayment.capital + repayment.interest));
                    detail.put("capital", repayment.capital);
                    detail.put("interest", repayment.interest);
                    detail.put("tender_time", time(repayment.tender.time));
                    return detail;
                }
            }
            throw new Backend.Fail("回款记录不存在");
        });
        // The gateway: the service parameter names the list; its page carries its own totalPage.
        backend.on("direct.htm", request -> {
            Store.User user = request.login();
            String service = request.require("service");
            List<Map<String, Object>> list = new ArrayList<>();
            if ("rechargeRecordList".equals(service)) {
                for (int i = store.recharges.size() - 1; i >= 0; i--) {
                    Store.Recharge recharge = store.recharges.get(i);
                    if (recharge.userId == user.id) {
                        list.add(gatewayItem("moneyRecharge", recharge.money, recharge.time, recharge.status));
                    }
                }
            } else if ("withdrawRecordList".equals(service)) {
                for (int i = store.withdrawals.size() - 1; i >= 0; i--) {
                    Store.Withdrawal withdrawal = store.withdrawals.get(i);
                    if (withdrawal.userId == user.id) {
                        list.add(gatewayItem("moneyWithdraw", withdrawal.money, withdrawal.time, withdrawal.status));
                    }
                }
            } else {
                throw new Backend.Fail("未知的服务 " + service);
            }
            Backend.Page page = Backend.Page.of(list, request.intParam("pageNumber", 1), request.intParam("pageSize", PAGE_SIZE));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalPage", String.valueOf(page.totalPage));
            // A page with no rows is answered without a list, as the record screens expect.
            data.put("list", ((List<?>) page.items).isEmpty() ? null : page.items);
            return data;
        });
    }

    /** A repayment of a tender: its day, and the capital and interest it pays. */
    static class Repayment {
        final long id;
        final Store.Tender tender;
        final Store.Loan loan;
        final LocalDate day;
        final double capital;
        final double interest;

        Repayment(int number, Store.Tender tender, Store.Loan loan, LocalDate day, double capital, double interest) {
            this.id = tender.id * 1000 + number;
            this.tender = tender;
            this.loan = loan;
            this.day = day;
            this.capital = capital;
            this.interest = interest;
        }
    }

    /** The tender's repayments in order (see the top of this file); the last one pays the capital. */
    static List<Repayment> plan(Store.Tender tender, Store.Loan loan) {
        LocalDate start = day(tender.time);
        List<Repayment> plan = new ArrayList<>();
        if (loan.isDay == 1) {
            plan.add(new Repayment(1, tender, loan, start.plusDays(loan.timeLimit), tender.money, tender.interest));
            return plan;
        }
        double part = Math.floor(tender.interest / loan.timeLimit * 100) / 100;
        for (int k = 1; k < loan.timeLimit; k++) {
            plan.add(new Repayment(k, tender, loan, start.plusMonths(k), 0, part));
        }
        plan.add(new Repayment(loan.timeLimit, tender, loan, start.plusMonths(loan.timeLimit), tender.money,
                round(tender.interest - part * (loan.timeLimit - 1))));
        return plan;
    }

    /** Every repayment of the user's tenders. */
    static List<Repayment> repayments(Store store, Store.User user) {
        List<Repayment> all = new ArrayList<>();
        for (Store.Tender tender : store.tenders) {
            Store.Loan loan = store.loan(tender.loanId);
            if (tender.userId == user.id && loan != null) {
                all.addAll(plan(tender, loan));
            }
        }
        return all;
    }

    /** The interest the tender has earned before the day: an equal part for each day of its term. */
    static double earned(Store.Tender tender, Store.Loan loan, LocalDate day) {
        LocalDate start = day(tender.time);
        List<Repayment> plan = plan(tender, loan);
        long term = ChronoUnit.DAYS.between(start, plan.get(plan.size() - 1).day);
        long days = Math.max(0, Math.min(term, ChronoUnit.DAYS.between(start, day)));
        return tender.interest * days / term;
    }

    /** A loan the borrower has repaid: its tenders have nothing left to collect. */
    static boolean repaid(Store.Loan loan) {
        return loan.status == 6 || loan.status == 11;
    }

    private static Map<String, Object> gatewayItem(String amountName, double money, long time, String status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(amountName, String.valueOf(money));
        item.put("createdAt", String.valueOf(time / 1000));
        item.put("status", status);
        return item;
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneId.systemDefault());
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }
}
