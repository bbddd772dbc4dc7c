package com.game.ahigo.adventure.support;

/**
 *	All String that appears on UI
 */
public class UiStrings {
	
	/**
	 * Label for Facebook 
	 */
	public static final String FacebookLabel = "FaceBook";
	
	/**
	 * Dialog Start
	 */

	/**
	 * Title for install dialog
	 */
	public static final String AngerStickTitle = "Anger stick 8";
	
	/**
	 * Prompt text to get some rewards
	 */
	public static final String LikeToGetPrompt = "Like to get";
	
	/**
	 * Prompt text to get some rewards
	 */
	public static final String InstallToGetPrompt = "Install n run to get";
	
	/**
	 * Title of game
	 */
	public static final String GameTitle = "Belvolix Adventure";
	
	/**
	 * Text for the install download count
	 */
	public static final String BlankText1 = "";
	
	/**
	 * Text for the install rating
	 */
	public static final String BlankText2 = "";

	/**
	 * Title of the rating dialog
	 */
	public static final String GameReviewTitle = "Game review";
	
	/**
	 * Text shown for the rating dialog
	 */
	public static final String HelpImproveGameText = "Help us improve the game";
	
	/**
	 * Label for Daily Video sponsor
	 */
	public static final String DailyVideoLabel = "daily Video";
	
	/**
	 * Label for Sponsored Video sponsor
	 */
	public static final String SponsoredVideoLabel = "Sponsored Video";
	
	/**
	 * Text for the video watch to earn
	 */
	public static final String BlankText3 = "";
	
	/**
	 * Title for the video watch to earn dialog
	 */
	public static final String GettingVideoLabel = "Getting Video";
	
	/**
	 * Prompt text for the video watch to earn
	 */
	public static final String WatchToGetPrompt = "Watch to get";
	
	/**
	 * Fallback text when video is not available
	 */
	public static final String NoVideoAvailableText = "No video available";
	
	/**
	 * Counter for video watch to earn
	 */
	public static final String YouHaveCountFormat = "You have: %d";
	
	/**
	 * Dialog End
	 */
	
	/**
	 * Shop Start
	 */
	
	/**
	 * Score Booster title
	 */
	public static final String ScoreBoosterTitle = "Score Booster";
	
	/**
	 * Score Booster description
	 */
	public static final String IncreaseMultiplierDescription = "Increase multiplier by %d in a run";
	
	/**
	 * Head Start title
	 */
	public static final String HeadStartTitle = "Head start";
	
	/**
	 * Head Start description
	 */
	public static final String HeadStartDescription = "Skip ahead %d metres in a run";
	
	/**
	 * Power Booster title
	 */
	public static final String PowerBoosterTitle = "Power Booster";
	
	/**
	 * Power Booster description
	 */
	public static final String RageDescription = "Fly into a rage %d%% faster";
	
	/**
	 * Double Coins title
	 */
	public static final String DoubleCoinsTitle = "double Coins";
	
	/**
	 * Double Coins description
	 */
	public static final String DoubleCoinsDescription = "double all Coins picks";
	
	/**
	 * StarterPack title
	 */
	public static final String StarterPackTitle = "Starter pack (best value)";

	/**
	 * Text for the price
	 */
	public static final String BlankText4 = "";
	
	/**
	 * Settings hint
	 */
	public static final String AudioSettingsHint = "Affects all sounds and music";
	
	/**
	 * Unlocked message
	 */
	public static final String UnlockedFormat = "Congratulation! You have unlocked %s";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel1 = "New power";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel2 = "New power";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel3 = "New power";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel4 = "New power";
	
	/**
	 * Standard jungle outfit description
	 */
	public static final String StandardJungleOutfitText = "Standard jungle outfit!";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel5 = "New power";
	
	/**
	 * Standard warrior outfit description
	 */
	public static final String StandardWarriorOutfitText = "Standard Belvolix Adventure warrior outfit!";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel6 = "New power";
	
	/**
	 * Ninja description
	 */
	public static final String NinjaRevengeDescription = "Ninja Revenge description";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel7 = "New power";
	
	/**
	 * Shield description
	 */
	public static final String ShieldDurationDescription = "Shield lasts %d%% longer";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel8 = "New power";
	
	/**
	 * Multiplier description
	 */
	public static final String MultiplierLevelDescription = "Increase multiplier by %d level";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel9 = "New power";
	
	/**
	 * Coin description
	 */
	public static final String CoinIncreaseDescription = "Increase coin collected by %d%%";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel10 = "New power";
	
	/**
	 * Baby description
	 */
	public static final String BabyDescription = "Baby description";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel11 = "New power";
	
	/**
	 * Mehico description
	 */
	public static final String MehicoDescription = "Mehico description";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel12 = "New power";
	
	/**
	 * Cowboy description
	 */
	public static final String CowboyDescription = "Cowboy description";
	
	/**
	 * New Power Label
	 */
	public static final String NewPowerLabel13 = "New power";
	
	/**
	 * Mummy description
	 */
	public static final String MummyDescription = "Mummy description";
	
	/**
	 * Progress format, two numbers
	 */
	public static final String ProgressFormat = "(%d/%d)";
	
	/**
	 * Find label
	 */
	public static final String FindInText = "Find       in";
	
	/**
	 * Mystery Box title
	 */
	public static final String MysteryBoxTitle = "Mystery Box";
	
	/**
	 * Open immediately now
	 */
	public static final String OpenImmediatelyLabel = "Open immediately";
	
	/**
	 * Mystery Box description
	 */
	public static final String MysteryBoxChanceText = "Chance to win up to 100,000coins";
	
	/**
	 * Shield title
	 */
	public static final String ShieldTitle = "Shield";
	
	/**
	 * Shield description
	 */
	public static final String ShieldDurationText = "Shield lasts for %d seconds";
	
	/**
	 * Magnet title
	 */
	public static final String CoinsMagnetTitle = "Coins Magnet";
	
	/**
	 * Magnet description
	 */
	public static final String CoinsMagnetDurationText = "Coins manget lasts for %d seconds";
	
	/**
	 * Enrage title
	 */
	public static final String EnrageTitle = "Enrage";
	
	/**
	 * Enrage description
	 */
	public static final String EnrageDurationText = "Enraged Belvolix lasts for %d seconds";
	
	/**
	 * Flappy title
	 */
	public static final String FlappyBirdTitle = "Flappy bird";
	
	/**
	 * Flappy description
	 */
	public static final String FlappyBirdCoinText = "Add %d%% to thecoin bird collects";
	
	/**
	 * Bear rider title
	 */
	public static final String BearRiderTitle = "Bear Rider";
	
	/**
	 * Bear rider description
	 */
	public static final String BearRiderCoinText = "Add %d%% to thecoin bear collects";
	
	/**
	 * Super Coins title
	 */
	public static final String SuperCoinsTitle = "SuperCoins";
	
	/**
	 * Super Coins description
	 */
	public static final String SuperCoinText = "A supercoin worth %dcoins";
	
	/**
	 * Single use label
	 */
	public static final String SingleUseLabel = "Single Use";
	
	/**
	 * Upgrade label
	 */
	public static final String UpgradeLabel = "Upgrade";
	
	/**
	 * Buy more coins title
	 */
	public static final String NotEnoughCoinsTitle = "Not enough Coins";
	
	/**
	 * Buy more coins text
	 */
	public static final String NotEnoughCoinsMessage = "You need %s morecoins \nto complete your purchase \nbuy %scoins for %s now?";
	
	/**
	 * You have text
	 */
	public static final String YouHaveLabel = "You have";
	
	/**
	 * Text for tapping to open
	 */
	public static final String TapToOpenLabel = "Tap to open";
	
	/**
	 * Text for tapping/clicking to continue
	 */
	public static final String TapToContinueLabel = "Tap to continue";
	
	/**
	 * Gift found message, use in order: quantity, gift noun in plural
	 */
	public static final String FoundXFormat = "Found x%d %s";
	
	/**
	 * Suit found message, use in order: quantity
	 */
	public static final String FoundCountFormat = "Found     %d";
	
	/**
	 * Amount found message, use in order: quantity amount, suit name
	 */
	public static final String FoundFormat = "Found %d %s";
	
	/**
	 * Collect more to unlock message, use in order: amount, name
	 */
	public static final String CollectToUnlockFormat = "Collect %d more to unlock %s";
	
	/**
	 * Text for the collect progress
	 */
	public static final String BlankText5 = "";
	
	/**
	 * Run mission text, use in order [distance]
	 */
	public static final String RunMetresFormat = "Run %d metters";
	
	/**
	 * Double jump mission text, use in order [amount]
	 */
	public static final String DoubleJumpFormat = "double jump %d times";
	
	/**
	 * Spend missions text, use in order [amount]
	 */
	public static final String SpendCoinsFormat = "Spend %dcoins";
	
	/**
	 * Use mission text, use in order [amount]
	 */
	public static final String UseItemsFormat = "Use %d items";
	
	/**
	 * Use mission text, use in order [amount] [item type]
	 */
	public static final String UseItemTypeFormat = "Use %d %s";
	
	/**
	 * Break record mission text
	 */
	public static final String BreakRecordText = "Break personal record";
	
	/**
	 * Defeat mission text, use in order [amount]
	 */
	public static final String DefeatFriendsFormat = "defeat %d friends";
	
	/**
	 * Pick up mission text, use in order [amount]
	 */
	public static final String PickUpPowerUpFormat = "Pick up %d power up";
	
	/**
	 * Pick up mission text, use in order [amount] [item type]
	 */
	public static final String PickUpFormat = "Pick up %d %s";
	
	/**
	 * Open mystery missions text, use in order [amount]
	 */
	public static final String OpenMysteryBoxesFormat = "Open %d mystery boxes";
	
	/**
	 * Fly in rage missions text, use in order [amount]
	 */
	public static final String FlyInRageFormat = "Fly in rage %d times";
	
	/**
	 * Ride bear missions text, use in order [amount]
	 */
	public static final String RideBearFormat = "Ride on the bear %d metres";
	
	/**
	 * Fly bird text, use in order [amount]
	 */
	public static final String FlyBirdFormat = "Fly with the bird %d metres";
	
	/**
	 * Dodge crocodile missions text, use in order [amount]
	 */
	public static final String DodgeCrocodileFormat = "dodge crocodile %d times";
	
	/**
	 * Jump on bear missions text, use in order [amount]
	 */
	public static final String JumpOnBearFormat = "Jump on bear %d times";
	
	/**
	 * Daily challenge text, use in order [amount]
	 */
	public static final String DailyChallengeFormat = "Complete %d daily challenge";
	
	/**
	 * Suit mission text, use in order [distance] [suit name]
	 */
	public static final String RunWithSuitFormat = "Run %d metters with suit %s";
	
	/**
	 * Water mission text, use in order [count]
	 */
	public static final String WalkOnWaterFormat = "Walk on water %d times";
	
	/**
	 * Kill enemies mission text, use in order [count]
	 */
	public static final String KillEnemiesFormat = "Kill %d enemies";
	
	/**
	 * Smash Obstacles mission text, use in order [count]
	 */
	public static final String SmashObstaclesFormat = "Smash %d obstacles";
	
	/**
	 * Tail for round missions text
	 */
	public static final String InOneRunSuffix = " in one run";
	
	/**
	 * End Start
	 */
	
	/**
	 * Total score title
	 */
	public static final String TotalScoreTitle = "Total Score";
	
	/**
	 * Congratulations message
	 */
	public static final String CongratulationsTitle = "Congratulation!";
	
	/**
	 * Coins received msg, use in order [count]
	 */
	public static final String ReceivedFormat = "You just received     %d";
	
	/**
	 * Coins received msg, use in order [count]
	 */
	public static final String ReceivedMoreFormat = "You just received     %d\nwould you like to check out more\nfreecoins?";
	
	/**
	 * Like us message
	 */
	public static final String LikeUsOnFacebookTitle = "Like us on FaceBook";
	
	/**
	 * Continue free prefix
	 */
	public static final String KeepRunningPrefix = "Keep running for";
	
	/**
	 * Continue free label
	 */
	public static final String KeepRunningFreeTitle = "Keep running for FREE!!!";
	
	/**
	 * Revive title
	 */
	public static final String ReviveTitle = "Revive?";
	
	/**
	 * World Record message, use in order [score]
	 */
	public static final String WorldRecordMessage = "Amazing! You set a new world record: %d";
	
	/**
	 * Personal Record message, use in order [score]
	 */
	public static final String PersonalRecordMessage = "Awesome! You set a new personal record: %d";
	
	/**
	 * Today Record message, use in order [score]
	 */
	public static final String TodayWorldRecordMessage = "Wow! You set a new today world record: %d";
	
	/**
	 * to get new personal msg, use in order [score]
	 */
	public static final String PointsToPersonalRecordFormat = "%d points to set a new personal record";
	
	/**
	 * to get new world msg, use in order [score]
	 */
	public static final String PointsToWorldRecordFormat = "%d points to break the world record";
	
	/**
	 * to get new world msg, use in order [score]
	 */
	public static final String PointsToTodayRecordFormat = "%d points to break today world record";
	
	/**
	 * beat friend msg, use in order [points, friend name]
	 */
	public static final String PointsToBeatFriendFormat = "%d points to beat %s's highscore";
	
	/**
	 * Total score label
	 */
	public static final String TotalScoreLabel = "Total score";
	
	/**
	 * Distance label
	 */
	public static final String DistanceMetresLabel = "distance (m)";
	
	/**
	 * coins label
	 */
	public static final String CoinsLabel = "coins";
	
	/**
	 * Multiplier label
	 */
	public static final String MultiplierLabel = "Multiplier";
	
	/**
	 * Smashes label
	 */
	public static final String SmashesLabel = "Smashes";
	
	/**
	 * Multiplier label
	 */
	public static final String MultiplierStatLabel = "Multiplier";
	
	/**
	 * Missionset message, use in order [set #, percent completed]
	 */
	public static final String MissionSetFormat = "Mission set #%d (%d%%)";
	
	/**
	 * Mission reward multiplier message, use in order [multiplier]
	 */
	public static final String MissionRewardMultiplierFormat = "Mission reward: Multiplier x%d";
	
	/**
	 * Mission reward coins message, use in order [coins]
	 */
	public static final String MissionRewardCoinsFormat = "Mission reward: %dcoins";
	
	/**
	 * Power name format, use in order [name, Set / Upgrade]
	 */
	public static final String NameWithDetailFormat = "%s (%s)";
	
	/**
	 * Missions skip note
	 */
	public static final String MissionsSkipNote = "*Missions can be skipped in the shop";
	
	/**
	 * Done label
	 */
	public static final String DoneLabel = "done";
	
	/**
	 * Skip mission format, use in order [mission set]
	 */
	public static final String SkipMissionFormat = "Skip mission %d";
	
	/**
	 * Skip mission format, use in order [mission set]
	 */
	public static final String SkipCurrentMissionFormat = "Skip your current mission %d";
	
	/**
	 * score missions text, use in order [score]
	 */
	public static final String ScorePointsFormat = "Score %d points";
	
	/**
	 * Collect coins missions text, use in order [number of coins]
	 */
	public static final String CollectCoinsFormat = "Collect %dcoins";
	
	/**
	 * Connect to G+ text
	 */
	public static final String ConnectGPlusText = "Connect to your G+ acccount";
	
	/**
	 * Day challenge format, use in order [number]
	 */
	public static final String DayFormat = "day %d";
	
	/**
	 * Day challenge + format, use in order [number]
	 */
	public static final String DayPlusFormat = "day %d+";
	
	/**
	 * Parenthesis format, use in order [zone number]
	 */
	public static final String ParenthesisFormat = "(%s)";
	
	/**
	 * Best score label
	 */
	public static final String BestScoreLabel = "Best score";
	
	/**
	 * Game title
	 */
	public static final String GameTitleAlt = "Belvolix Adventure";
	
	/**
	 * Message template for sharing with friends
	 */
	public static final String ShareMessageFormat = "I'm playing Kong Run. Can you beat my high score? \n\n https://play.google.com/store/apps/details?id=";
	
	/**
	 * Reviews label
	 */
	public static final String ReviewsLabel = "Reviews";
	
	/**
	 * Upgrade coins text, use in order [percent]
	 */
	public static final String CoinsEveryRunFormat = "Increasecoins collected in\nevery run by %d%%";
	
	/**
	 * Multiplier level increase text, use in order [levels, plural suffix]
	 */
	public static final String MultiplierLevelFormat = "Increase score multiplier\nby %d level%s";
	
	/**
	 * Power up level increase text, use in order [power up name, levels]
	 */
	public static final String IncreaseLevelFormat = "Increase %s %d level";
	
	/**
	 * Power up level increase text, use in order [powers, plural suffix]
	 */
	public static final String UpgradeAllPowerUpsFormat = "Upgrade all Power-Ups by %d level%s";
	
	/**
	 * Free revive upgrade text, always use same message
	 */
	public static final String FirstReviveFreeText = "First Revive is always free!";
	
	/**
	 * Coin magnet upgrade text, use in order [seconds]
	 */
	public static final String CoinMagnetLongerFormat = "coin Magnet lasts %d seconds\nlonger";
	
	/**
	 * Enrage Trazan upgrade text, use in order [seconds]
	 */
	public static final String EnrageTrazanFormat = "Enraged Trazan lasts %d seconds\nlonger";
	
	/**
	 * Super coins upgrade text, use in order [amount]
	 */
	public static final String SupercoinMoreFormat = "A Supercoin worth %d coins more";
	
	/**
	 * BearCoins upgrade text, use in order [percent]
	 */
	public static final String BearCoinsFormat = "Increasecoins collected while\nriding the bear by %d%%";
	
	/**
	 * Bird coins upgrade text, use in order [percent]
	 */
	public static final String BirdCoinsFormat = "Increasecoins collected while\nriding the bird by %d%%";
	
	/**
	 * Shield longer upgrade text, use in order [seconds]
	 */
	public static final String ShieldLongerFormat = "Shield lasts %d seconds longer";
	
	/**
	 * Free label
	 */
	public static final String TryItFreeLabel = "Try it for FREE!";
	
	/**
	 * Time label
	 */
	public static final String TimeLabel = "Time";
	
	/**
	 * Like Page text, use in order [amount of power ups]
	 */
	public static final String LikePageFormat = "Like our offical page to stay\nstuned for the latest updates and\nget immediately     %d for free";
	
	/**
	 * Feedback dialog title
	 */
	public static final String FeedbackTitle = "Feedback";
	
	/**
	 * Feedback dialog message
	 */
	public static final String FeedbackMessage = "we highly appreciate your opinions!\nWould you like to give us your\nfeedback or rating?";
	
	/**
	 * Restart game title
	 */
	public static final String RestartGameTitle = "Restart the game";
	
	/**
	 * Restart game message
	 */
	public static final String RestartGameMessage = "This option need to restart\nthe game in order to take effect\ndo it now?";
	
	/**
	 * Mission completed title
	 */
	public static final String MissionCompletedTitle = "Mission completed";
	
	/**
	 * Mission daily completed title
	 */
	public static final String DailyMissionCompletedTitle = "Mission daily completed";
	
	/**
	 * Mission set completed title
	 */
	public static final String MissionSetCompletedTitle = "Mission set completed";
	
	/**
	 * Mission completed popup text, use in order [reward amount]
	 */
	public static final String RewardCoinsFormat = "Reward : %dcoins";
	
	/**
	 * Mission completed popup text, use in order [reward amount]
	 */
	public static final String MultiplierXFormat = "Multiplier x %d";
	
	/**
	 * G+ sign in prompt
	 */
	public static final String SignInPrompt = "Sign in with G+ to compete with friends";

	/**
	 * G+ free prompt
	 */
	public static final String FreeCoinsPrompt = "and get     2000 for free!";
	
	/**
	 * G+ wait label
	 */
	public static final String PleaseWaitTitle = "Please Wait";
	
	/**
	 * G+ loading failed label
	 */
	public static final String FriendListFailedMessage = "Failed to get your friend list.\nPlease try again later!";
	
	/**
	 * G+ no internet message
	 */
	public static final String NoNetworkMessage = "Network connection not found.";
	
	/**
	 * G+ no other players message
	 */
	public static final String NoCirclePlayersMessage = "No one in your circles has played Belvolix Adventure.\nTell others about this awesome game.";
	
	/**
	 * Me suffix
	 */
	public static final String MeSuffix = " (me)";
	
	/**
	 * Fly label
	 */
	public static final String FlyLabel = "Fly";
	
	/**
	 * Ride label
	 */
	public static final String RideLabel = "Ride";
	
	/**
	 * Best label
	 */
	public static final String BestLabel = "Best";
	
	/**
	 * Score label
	 */
	public static final String ScoreLabel = "Score";
	
	/**
	 * Today distance format, use in order [score]
	 */
	public static final String MetresFormat = "%d m";
	
	/**
	 * today challenge title
	 */
	public static final String TodayChallengeTitle = "Today Challenge";
	
	/**
	 * Reward label for challenge mode
	 */
	public static final String RewardLabel = "Reward";
	
	/**
	 * Next in, use in order [time]
	 */
	public static final String NextInFormat = "(Next in: %s)";
	
	/**
	 * Time, use in order [time]
	 */
	public static final String TimeFormat = "(Time: %s)";
	
	/**
	 * Text for the upgrade stat
	 */
	public static final String BlankText6 = "";
	
	/**
	 * Text for the upgrade stat
	 */
	public static final String BlankText7 = "";
	
	/**
	 * Text for the upgrade stat
	 */
	public static final String BlankText8 = "";
	
	/**
	 * Text for the upgrade stat
	 */
	public static final String BlankText9 = "";
	
	/**
	 * Text for the easy pickup offers
	 */
	public static final String BlankText10 = "";
	
	/**
	 * Text for the easy pickup offers
	 */
	public static final String BlankText11 = "";
	
	/**
	 * Text for the easy pickup offers
	 */
	public static final String BlankText12 = "";

	/**
	 * Stack of coins title
	 */
	public static final String StackOfCoinsTitle = "Stack ofcoins";
	
	/**
	 * Coins description format, use in order [amount]
	 */
	public static final String CoinsAmountFormat = "%scoins";
	
	/**
	 * Pile of coins title
	 */
	public static final String PileOfCoinsTitle = "Pile ofcoins";
	
	/**
	 * Coins description format, use in order [amount, bonus %]
	 */
	public static final String CoinsBonusFormat = "%scoins (+%d%% Extra)";
	
	/**
	 * Bag of coins title
	 */
	public static final String BagOfCoinsTitle = "Bag ofcoins";
	
	/**
	 * Coins description format, use in order [amount, bonus %]
	 */
	public static final String CoinsBonusFormat2 = "%scoins (+%d%% Extra)";
	
	/**
	 * Chest of coins title
	 */
	public static final String ChestOfCoinsTitle = "Chest ofcoins";

	/**
	 * Coins description format, use in order [amount, bonus %]
	 */
	public static final String CoinsBonusFormat3 = "%s coins (+%d%% Extra)";
	
	/**
	 * Vault of coins title
	 */
	public static final String VaultOfCoinsTitle = "Vault ofcoins";

	/**
	 * Coins description format, use in order [amount, bonus %]
	 */
	public static final String CoinsBonusFormat4 = "%scoins (+%d%% Extra)";

	/**
	 * Bamboo zone
	 */
	public static final String BambooWorldName = "Bamboo";
	
	/**
	 * Ice Age zone
	 */
	public static final String IceAgeWorldName = "Ice Age";
	
	/**
	 * Cave zone
	 */
	public static final String CaveWorldName = "Cave";
	
	/**
	 * Unlock by score, use in order [score]
	 */
	public static final String UnlockScoreFormat = "Score %d to unlock";
	
	/**
	 * Title for watch to earn
	 */
	public static final String SponsoredGamesTitle = "Sponsored Games";
	
	/**
	 * Prompt text for install n run for gifts
	 */
	public static final String InstallToEarnPrompt = "Install n run to earncoins";
}
