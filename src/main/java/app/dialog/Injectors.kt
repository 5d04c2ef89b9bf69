/*
 * Fourteen empty interfaces, one per dialog kind. Unlike the screen contracts elsewhere, they
 * declare no inject method, so implementing them adds no members to a component.
 */
package app.dialog

// The injector contracts the DI components (app/di) implement, one per screen; BaseActivity and
// InjectableFragment inject through ComponentInjector / ActivityInjector, so these only type the components.

interface AgreementDialogInjector

interface AlertDialogInjector

interface ConfirmDialogInjector

interface PermissionDialogInjector

interface PointDialogInjector

interface PopupDialogInjector

interface PurchaseDialogInjector

interface RatingDialogInjector

interface ReportDialogInjector

interface ShareDialogInjector

interface TicketDialogInjector

interface UpdateDialogInjector

interface VerifyDialogInjector

interface WelcomeDialogInjector
