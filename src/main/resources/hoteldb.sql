-- Schema and starting data of the hotel front desk. Loading it drops and recreates hoteldb.
DROP DATABASE IF EXISTS hoteldb;
CREATE DATABASE hoteldb;
USE hoteldb;

CREATE TABLE tblUserType (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    TypeName VARCHAR(50) NOT NULL,
    AddReservation BOOLEAN NOT NULL DEFAULT 0,
    EditReservation BOOLEAN NOT NULL DEFAULT 0,
    DeleteReservation BOOLEAN NOT NULL DEFAULT 0,
    AddCustomer BOOLEAN NOT NULL DEFAULT 0,
    EditCustomer BOOLEAN NOT NULL DEFAULT 0,
    DeleteCustomer BOOLEAN NOT NULL DEFAULT 0,
    AddTravelAgent BOOLEAN NOT NULL DEFAULT 0,
    EditTravelAgent BOOLEAN NOT NULL DEFAULT 0,
    DeleteTravelAgent BOOLEAN NOT NULL DEFAULT 0,
    AddRoom BOOLEAN NOT NULL DEFAULT 0,
    EditRoom BOOLEAN NOT NULL DEFAULT 0,
    DeleteRoom BOOLEAN NOT NULL DEFAULT 0,
    AddUser BOOLEAN NOT NULL DEFAULT 0,
    EditUser BOOLEAN NOT NULL DEFAULT 0,
    DeleteUser BOOLEAN NOT NULL DEFAULT 0
);

-- Password holds SHA2(password, 256) in hex.
CREATE TABLE tblUser (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    UserName VARCHAR(50) NOT NULL UNIQUE,
    Password CHAR(64) NOT NULL,
    UserTypeID INT NOT NULL,
    Enabled BOOLEAN NOT NULL DEFAULT 1
);

CREATE TABLE tblStatus (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    Status VARCHAR(50) NOT NULL
);

CREATE TABLE tblTitle (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    Title VARCHAR(20) NOT NULL
);

CREATE TABLE tblCustomers (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    Name VARCHAR(100) NOT NULL,
    IdentityNo VARCHAR(50),
    TitleID INT,
    Address VARCHAR(200),
    State VARCHAR(100),
    Country VARCHAR(100),
    Nationality VARCHAR(100),
    Email VARCHAR(100),
    Telephone VARCHAR(50),
    Enabled BOOLEAN NOT NULL DEFAULT 1
);

CREATE TABLE tblTravelAgent (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    AgentName VARCHAR(100) NOT NULL,
    Phone VARCHAR(50),
    Email VARCHAR(100),
    Enabled BOOLEAN NOT NULL DEFAULT 1
);

CREATE TABLE tblRoomType (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    TypeName VARCHAR(50) NOT NULL,
    RateDaily DECIMAL(12,2) NOT NULL DEFAULT 0,
    RateWeekly DECIMAL(12,2) NOT NULL DEFAULT 0,
    RateMonthly DECIMAL(12,2) NOT NULL DEFAULT 0,
    LockPrice BOOLEAN NOT NULL DEFAULT 0,
    Description VARCHAR(200)
);

CREATE TABLE tblRoom (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    RoomNumber VARCHAR(10) NOT NULL,
    RoomTypeID INT NOT NULL
);

CREATE TABLE tblOrder (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    CustomerID INT NOT NULL,
    OrderDate DATE NOT NULL DEFAULT (CURRENT_DATE),
    Note VARCHAR(500),
    Enabled BOOLEAN NOT NULL DEFAULT 1
);

CREATE TABLE tblRoomReservation (
    ID INT AUTO_INCREMENT PRIMARY KEY,
    OrderID INT NOT NULL,
    RoomID INT NOT NULL,
    CheckIn DATE NOT NULL,
    CheckOut DATE NOT NULL,
    Pax INT NOT NULL DEFAULT 1,
    Rate DECIMAL(12,2) NOT NULL DEFAULT 0,
    Discount DECIMAL(12,2) NOT NULL DEFAULT 0,
    StatusID INT NOT NULL,
    BookingDate DATE,
    TravelAgentID INT NOT NULL DEFAULT 0,
    BookingID VARCHAR(50),
    UserIDBook INT NOT NULL DEFAULT 0,
    UserIDCheckIn INT NOT NULL DEFAULT 0,
    UserIDCheckOut INT NOT NULL DEFAULT 0,
    Enabled BOOLEAN NOT NULL DEFAULT 1
);

INSERT INTO tblStatus (ID, Status) VALUES (1, 'Reservation'), (2, 'Check In'), (3, 'Check Out');

INSERT INTO tblTitle (Title) VALUES ('Mr.'), ('Mrs.'), ('Ms.');

INSERT INTO tblUserType (TypeName, AddReservation, EditReservation, DeleteReservation, AddCustomer, EditCustomer, DeleteCustomer,
    AddTravelAgent, EditTravelAgent, DeleteTravelAgent, AddRoom, EditRoom, DeleteRoom, AddUser, EditUser, DeleteUser)
VALUES ('Administrator', 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1);

INSERT INTO tblUser (UserName, Password, UserTypeID) VALUES ('admin', SHA2('admin', 256), 1);

INSERT INTO tblRoomType (TypeName, RateDaily, RateWeekly, RateMonthly, LockPrice, Description) VALUES
    ('Standard', 350000, 2100000, 8000000, 0, 'One queen bed'),
    ('Deluxe', 500000, 3000000, 11000000, 0, 'One king bed'),
    ('Suite', 900000, 5400000, 20000000, 0, 'Bedroom and living room');

INSERT INTO tblRoom (RoomNumber, RoomTypeID) VALUES ('101', 1), ('102', 1), ('201', 2), ('202', 2), ('301', 3);
