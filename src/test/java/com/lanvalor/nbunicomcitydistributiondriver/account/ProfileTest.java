/*
 * Checks the profile screens reached from the personal tab's user-info row: the head picture, the
 * name, the password and logging out, plus the team photo that a team leader uploads. profile logs
 * in, opens the info screen and checks it shows that phone, so each edit starts from a known
 * account. Edits come back as activity results handed over by returnTo, and the changes are
 * checked on the info screen and on the tab.
 */
package com.lanvalor.nbunicomcitydistributiondriver.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lanvalor.nbunicomcitydistributiondriver.R;
import com.lanvalor.nbunicomcitydistributiondriver.Utils.Constant;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserModInfoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserModNameActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserModPassActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserTeamAuUpdatePhotoActivity;
import com.lanvalor.nbunicomcitydistributiondriver.activity.user.UserTeamAutherActivity;
import com.lanvalor.nbunicomcitydistributiondriver.base.BaseUrl;

import org.junit.Test;

/** Editing the profile (name, password, log out) and the team photo. */
public class ProfileTest extends AccountTestBase {

    private UserModInfoActivity profile(String phone) throws Exception {
        login(phone);
        View tab = personalTab();
        click(tab.findViewById(R.id.ll_user_info));
        UserModInfoActivity info = next(main, UserModInfoActivity.class);
        assertEquals(phone, text(info, R.id.tel));
        return info;
    }

    @Test
    public void changeHeadImageAndNameThenBothShowOnTheTab() throws Exception {
        UserModInfoActivity info = profile("13800000001");
        click(info, R.id.img_head);
        // Picking a photo uploads it straight away; the success toast and the loaded picture show
        // it worked.
        pickPhoto(info);
        assertEquals("修改成功", latestToast());
        waitForPicture(info.findViewById(R.id.img_head));

        click(info, R.id.LL_info);
        UserModNameActivity name = next(info, UserModNameActivity.class);
        assertEquals("张师傅", text(name, R.id.txt_name));
        // An empty name is refused. A new name sets result code 5444, and once that result is
        // handed back the info screen shows the new name.
        type(name, R.id.txt_name, "");
        click(name, R.id.tv_apply);
        assertEquals("请填写姓名", latestToast());
        type(name, R.id.txt_name, "张三丰");
        click(name, R.id.tv_apply);
        assertEquals(5444, shadowOf(name).getResultCode());
        returnTo(info, name);
        assertEquals("张三丰", text(info, R.id.username));

        View tab = backToTab();
        assertEquals("张三丰", text(tab, R.id.tv_name));
        waitForPicture(tab.findViewById(R.id.iv_image_header));
    }

    @Test
    public void changePasswordChecksTheFieldsAndTheOldPasswordThenLogOut() throws Exception {
        UserModInfoActivity info = profile("13800000001");
        click(info, R.id.modword);
        UserModPassActivity pass = next(info, UserModPassActivity.class);
        type(pass, R.id.old_pass, "123456");
        type(pass, R.id.new_pass, "654321");
        // The checks run in order: all three fields filled, the two new entries matching, then the
        // old password at the server. A wrong old password keeps the screen open.
        click(pass, R.id.btn_mod);
        assertEquals("请填写完整", latestToast());
        type(pass, R.id.again_pass, "654320");
        click(pass, R.id.btn_mod);
        assertEquals("两次密码输入不一样", latestToast());
        type(pass, R.id.old_pass, "000000");
        type(pass, R.id.again_pass, "654321");
        click(pass, R.id.btn_mod);
        assertEquals("原密码错误", latestToast());
        assertFalse(pass.isFinishing());
        type(pass, R.id.old_pass, "123456");
        click(pass, R.id.btn_mod);
        assertEquals("修改成功", latestToast());
        assertTrue(pass.isFinishing());
        call("POST", BaseUrl.Login, "phone", "13800000001", "password", "654321"); // fails unless it logs in

        // Logging out finishes the info screen. The token is waited for rather than checked at
        // once.
        click(info, R.id.btn);
        assertTrue(info.isFinishing());
        waitUntil(() -> Constant.getToken().isEmpty());
    }

    @Test
    public void teamLeaderUploadsTheTeamPhotoAndSeesItShown() throws Exception {
        // The second account is the one whose tab shows the team section.
        login("13800000002");
        View tab = personalTab();
        click(tab.findViewById(R.id.ll_team));
        UserTeamAutherActivity team = next(main, UserTeamAutherActivity.class);
        click(team, R.id.tv_team_photo);
        UserTeamAuUpdatePhotoActivity photo = next(team, UserTeamAuUpdatePhotoActivity.class);
        // Confirming with no picture is refused. Once a picture is picked and confirmed, the team
        // screen shows it.
        click(photo, R.id.sure);
        assertEquals("请上传图片", latestToast());
        click(photo, R.id.img);
        pickPhoto(photo);
        waitForPicture(photo.findViewById(R.id.img));
        click(photo, R.id.sure);
        returnTo(team, photo);
        assertEquals(View.VISIBLE, team.findViewById(R.id.img_team).getVisibility());
        waitForPicture(team.findViewById(R.id.img_team));
    }
}
