package deal

/**
 * The limited-deal data source HomeViewModel is built with. The view model reads the deal itself
 * (remote config LIMITED_DEAL_CONFIG and the stored start time), so this holds no members yet.
 */
class LimitedDealRepository
