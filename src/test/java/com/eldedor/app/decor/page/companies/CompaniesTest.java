package com.eldedor.app.decor.page.companies;

import static org.junit.Assert.assertTrue;

import com.eldedor.app.decor.page.decorcompanylist.DecorCompanyListActivity;

import org.junit.Test;

/** Decoration companies (native://DecorCompanyList). */
public class CompaniesTest extends PageTest {

    @Test
    public void companiesOfTheBranchAreListed() {
        screen.launch(DecorCompanyListActivity.class, intent(DecorCompanyListActivity.class));
        assertTrue(screen.texts().toString(), shows("欧派家居装饰"));
        assertTrue(screen.texts().contains("设计免费"));
    }
}
