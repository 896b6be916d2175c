// Stand-in for the platform SDK's profile of the signed-in user: nobody is signed in (no token, no mobile, user id 0).
package com.ct108.sdk.profile;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() {
        return INSTANCE;
    }

    public UserIdentity getUserIdentity() {
        return new UserIdentity();
    }

    public UserProfile getUserProfile() {
        return new UserProfile();
    }

    public static class UserIdentity {
        public String getAccessToken() {
            return null;
        }

        public int getUserId() {
            return 0;
        }
    }

    public static class UserProfile {
        public String getMobile() {
            return null;
        }
    }
}
